package app.selfupdate;

import java.io.IOException;

/**
 * A value could not be written as JSON (the JSON processing error under the name the code gives
 * it); {@link JsonMappingException} is one.
 */
public class Dyd extends IOException {
    public Dyd(String message, Throwable cause) {
        super(message, cause);
    }
}
