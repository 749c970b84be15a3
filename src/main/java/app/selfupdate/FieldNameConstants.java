/*
 * Turns a number into "str_" followed by that number, so 7 gives "str_7"; nothing is looked up.
 */
package app.selfupdate;

/**
 * A pool of the app's field names read by number; a number answers a neutral token made from it.
 */
public final class FieldNameConstants {
    private FieldNameConstants() {
    }

    public static String constant(int id) {
        return "str_" + id;
    }
}
