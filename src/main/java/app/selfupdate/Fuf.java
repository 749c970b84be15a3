/*
 * Ignores its injector, builds TrayFetchLogger with no arguments, and adds a static StoreInstance
 * slot.
 */
package app.selfupdate;

/** The TrayFetchLogger that ServiceProvider builds under this name. */
public class Fuf extends TrayFetchLogger {
    public static StoreInstance A07;

    public Fuf(Injector injector) {
        super();
    }
}
