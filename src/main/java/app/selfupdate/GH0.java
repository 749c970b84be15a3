/*
 * Forwards its Injector to ImageResizer; static A01 can hold a GH0 and starts null.
 */
package app.selfupdate;

/** The ImageResizer that ServiceProvider builds under this name. */
public class GH0 extends ImageResizer {
    public static GH0 A01;

    public GH0(Injector injector) {
        super(injector);
    }
}
