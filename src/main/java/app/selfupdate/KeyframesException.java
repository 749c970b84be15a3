/*
 * A checked exception that carries a message and the failure that caused it.
 */
package app.selfupdate;

/** Loading, mutating or composing a Keyframes document failed. */
public final class KeyframesException extends Exception {
    public KeyframesException(String message, Throwable cause) {
        super(message, cause);
    }
}
