/*
 * Unchecked exception type, built with or without a message.
 */
package app.selfupdate;

public final class InjectionException extends RuntimeException {
    public InjectionException() {
    }

    public InjectionException(String message) {
        super(message);
    }
}
