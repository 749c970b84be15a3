/*
 * Checked exception for JSON that could not be parsed or bound, carrying the parser's message and
 * cause.
 */
package X;

import java.io.IOException;

/**
 * JSON could not be read or bound to a type (the JSON processing error as the parser names it).
 */
public class Dyd extends IOException {
    public Dyd(String message, Throwable cause) {
        super(message, cause);
    }
}
