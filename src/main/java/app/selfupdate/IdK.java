/*
 * No lookup happens: the number is appended to "str_", so 1234 gives "str_1234" and -5 gives
 * "str_-5".
 */
package app.selfupdate;

/**
 * Pool of the app's strings read by number. The text is not part of this code: each number
 * answers a neutral token, the same token for the same number.
 */
public final class IdK {
    private IdK() {
    }

    public static String $const$string(int id) {
        return "str_" + id;
    }
}
