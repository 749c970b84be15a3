/*
 * Has a static field of its own type and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H9a {
    public static H9a A04;

    public H9a(Injector injector) {
    }
}
