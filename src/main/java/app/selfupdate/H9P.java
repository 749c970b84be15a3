/*
 * A LoadThrottle subclass that passes the injector up; A00 builds a new instance on every call.
 */
package app.selfupdate;

/** The LoadThrottle that ServiceProvider builds under this name. */
public class H9P extends LoadThrottle {
    public H9P(Injector injector) {
        super(injector);
    }

    public static H9P A00(Injector injector) {
        return new H9P(injector);
    }
}
