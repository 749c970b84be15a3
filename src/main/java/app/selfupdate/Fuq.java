/*
 * Ignores its injector, calls FetchLogger's constructor that takes no arguments, and holds a
 * static StoreInstance slot.
 */
package app.selfupdate;

/** The FetchLogger that ServiceProvider builds under this name. */
public class Fuq extends FetchLogger {
    public static StoreInstance A04;

    public Fuq(Injector injector) {
        super();
    }
}
