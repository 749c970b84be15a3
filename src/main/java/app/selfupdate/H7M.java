/*
 * Has a static field of its own type and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H7M {
    public static H7M A01;

    public H7M(Injector injector) {
    }
}
