/*
 * A DedupeKeyStore subclass that passes the injector up, with a static field of its own type.
 */
package app.selfupdate;

/** The DedupeKeyStore that ServiceProvider builds under this name. */
public class H8D extends DedupeKeyStore {
    public static H8D A01;

    public H8D(Injector injector) {
        super(injector);
    }
}
