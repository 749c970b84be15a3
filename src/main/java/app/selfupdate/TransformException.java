/*
 * Checked exception base class with an empty form and a message form, extended by
 * TransformAbortException and TransformStateException.
 */
package app.selfupdate;

public class TransformException extends Exception {
    public TransformException() {
    }

    public TransformException(String message) {
        super(message);
    }
}
