/*
 * Subclasses either carry no detail or wrap the underlying failure as the cause, with a message.
 */
package app.selfupdate;

/**
 * Base of the checked exceptions of the media encode and decode steps.
 */
public class BaseMediaException extends Exception {
    public BaseMediaException() {
        super();
    }

    public BaseMediaException(String message, Throwable cause) {
        super(message, cause);
    }
}
