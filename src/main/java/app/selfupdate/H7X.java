/*
 * Has a static field of its own type and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7X {
    public static H7X A04;

    public H7X(Injector injector) {
    }
}
