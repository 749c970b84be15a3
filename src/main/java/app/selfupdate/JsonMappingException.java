package app.selfupdate;

import java.io.IOException;

/**
 * A value could not be written to or read from JSON.
 */
public class JsonMappingException extends IOException {

    public JsonMappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
