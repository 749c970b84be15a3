/*
 * TransformException subtype whose only constructor requires a message.
 */
package app.selfupdate;

public final class TransformStateException extends TransformException {
    public TransformStateException(String str) {
        super(str);
    }
}
