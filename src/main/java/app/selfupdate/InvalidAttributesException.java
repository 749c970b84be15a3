/*
 * Checked exception thrown when a media's Showreel attributes are missing or unusable.
 */
package app.selfupdate;

/** A media's Showreel attributes are missing or can't be used. */
public final class InvalidAttributesException extends Exception {
    public InvalidAttributesException(String message) {
        super(message);
    }
}
