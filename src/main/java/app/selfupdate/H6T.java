/*
 * A CacheMissCounter subclass that passes the injector up, with a static field of its own type.
 */
package app.selfupdate;

/** The CacheMissCounter that ServiceProvider builds under this name. */
public class H6T extends CacheMissCounter {
    public static H6T A05;

    public H6T(Injector injector) {
        super(injector);
    }
}
