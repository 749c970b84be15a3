/*
 * Checked exception that carries a message and no cause.
 */
package app.selfupdate;

public final class MissingDataException extends Exception {
    public MissingDataException(final String message) {
        super(message);
    }
}
