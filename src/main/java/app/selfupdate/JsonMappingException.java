/*
 * Carries the message and cause of a failed JSON write or read, as a Dyd.
 */
package app.selfupdate;

/**
 * A value could not be written to or read from JSON.
 */
public class JsonMappingException extends Dyd {

    public JsonMappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
