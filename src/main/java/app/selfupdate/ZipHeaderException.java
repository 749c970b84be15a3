/*
 * Extends IOException, so code that catches IOException also catches this; it carries only a
 * message.
 */
package app.selfupdate;

import java.io.IOException;

/**
 * The file does not start with a zip local file header.
 */
public final class ZipHeaderException extends IOException {
    public ZipHeaderException(String message) {
        super(message);
    }
}
