/*
 * JsonMapperHolder subclass built through the no-argument superclass constructor; adds a static
 * field of its own type.
 */
package app.selfupdate;

/** The JsonMapperHolder that ServiceProvider builds under this name. */
public class GS9 extends JsonMapperHolder {
    public static GS9 A01;

    public GS9(Injector injector) {
        super();
    }
}
