/*
 * Forwards its Injector to VoyagerSessionLogger; static A00 returns a new G0x on each call and
 * never reuses one.
 */
package app.selfupdate;

/** The VoyagerSessionLogger that ServiceProvider builds under this name. */
public class G0x extends VoyagerSessionLogger {
    public G0x(Injector injector) {
        super(injector);
    }

    public static G0x A00(Injector injector) {
        return new G0x(injector);
    }
}
