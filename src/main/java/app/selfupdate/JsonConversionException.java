/*
 * Wraps the Jackson failure met while reading JSON into a value, keeping it as the cause.
 */
package app.selfupdate;

/** A JSON text that does not read as the asked type. */
public final class JsonConversionException extends Exception {
    public JsonConversionException(Throwable cause) {
        super(cause);
    }
}
