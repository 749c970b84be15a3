/*
 * Builds ids by appending an int to a prefix. For example, ("row_", 7) gives "row_7".
 */
package app.selfupdate;

/** String joins the feed code builds ids with. */
public final class Strings2 {
    private Strings2() {
    }

    public static String concat(String prefix, int value) {
        return prefix + value;
    }
}
