/*
 * JsonDeserializer subclass whose Injector constructor calls the superclass's no-argument
 * constructor.
 */
package app.selfupdate;

/** The JsonDeserializer that ServiceProvider builds under this name. */
public class GS8 extends JsonDeserializer {
    public GS8(Injector injector) {
        super();
    }
}
