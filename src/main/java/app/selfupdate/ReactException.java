/*
 * Unchecked, so callers need not declare it; it carries only a message.
 */
package app.selfupdate;

/** A failure inside the React runtime. */
public class ReactException extends RuntimeException {
    public ReactException(String message) {
        super(message);
    }
}
