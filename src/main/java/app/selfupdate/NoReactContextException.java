/*
 * An unchecked exception that carries only a message, so methods that throw it need not declare
 * it.
 */
package app.selfupdate;

/** A React context was needed and none was running. */
public class NoReactContextException extends RuntimeException {
    public NoReactContextException(String message) {
        super(message);
    }
}
