/*
 * Has a static field of its own type and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7E {
    public static H7E A00;

    public H7E(Injector injector) {
    }
}
