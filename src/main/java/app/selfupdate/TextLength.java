/*
 * Measures a string in UTF-16 chars and counts null as an empty string of length 0.
 */
package app.selfupdate;

/** The length of a text in chars, as span offsets count it. */
public final class TextLength {
    private TextLength() {
    }

    public static int measure(String text) {
        return text == null ? 0 : text.length();
    }
}
