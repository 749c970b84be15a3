/*
 * Has a static field of its own type and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H8L {
    public static H8L A08;

    public H8L(Injector injector) {
    }
}
