/*
 * Forwards its Injector to ImageResizeSession; static A02 can hold one GH2 and starts null.
 */
package app.selfupdate;

/** The ImageResizeSession that ServiceProvider builds under this name. */
public class GH2 extends ImageResizeSession {
    public static GH2 A02;

    public GH2(Injector injector) {
        super(injector);
    }
}
