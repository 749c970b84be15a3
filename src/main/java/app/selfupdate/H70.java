/*
 * Has a static field of its own type and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H70 {
    public static H70 A03;

    public H70(Injector injector) {
    }
}
