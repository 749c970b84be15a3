/*
 * Has a static field of its own type and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H1Q {
    public static H1Q A02;

    public H1Q(Injector injector) {
    }
}
