/*
 * Builds the token by prefixing the number, e.g. 42 gives "str_42", a new String on each call.
 */
package app.selfupdate;

/**
 * Pool of the display code's strings read by number. The text is not part of this code: each
 * number answers a neutral token, the same token for the same number.
 */
public final class DisplayConstants {
    private DisplayConstants() {
    }

    public static String $const$string(int id) {
        return "str_" + id;
    }
}
