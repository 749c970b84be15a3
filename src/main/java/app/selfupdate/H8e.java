/*
 * An AdsDbHandler subclass that passes the injector up; A00 returns a fresh instance on every
 * call.
 */
package app.selfupdate;

/** The AdsDbHandler that ServiceProvider builds under this name. */
public class H8e extends AdsDbHandler {
    public H8e(Injector injector) {
        super(injector);
    }

    public static H8e A00(Injector injector) {
        return new H8e(injector);
    }
}
