/*
 * Passes only a message and a cause up to X.Dyd and adds no state of its own.
 */
package app.selfupdate;

/**
 * A value could not be written as JSON (the JSON processing error under the name the code gives
 * it); {@link JsonMappingException} is one.
 */
public class Dyd extends X.Dyd {
    public Dyd(String message, Throwable cause) {
        super(message, cause);
    }
}
