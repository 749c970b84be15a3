/*
 * Plain concatenation: a null part becomes "null", so format("id=", null) gives "id=null".
 */
package app.selfupdate;

/** Joins the parts of a log text. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String format(String prefix, String value) {
        return prefix + value;
    }
}
