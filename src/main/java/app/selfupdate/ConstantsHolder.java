/*
 * Maps a string number to "str_" followed by the number; all five methods give the same text, so 7
 * gives "str_7" whichever method a caller uses.
 */
package app.selfupdate;

/**
 * Pool of the app's strings read by number. The text is not part of this code: each number
 * answers a neutral token, the same token for the same number.
 */
public final class ConstantsHolder {

    private ConstantsHolder() {
    }

    public static String $const$string(int id) {
        return "str_" + id;
    }

    public static String getString(int id) {
        return "str_" + id;
    }

    public static String constString(int id) {
        return "str_" + id;
    }

    public static String getConstString(int id) {
        return "str_" + id;
    }

    public static String get(int id) {
        return "str_" + id;
    }
}
