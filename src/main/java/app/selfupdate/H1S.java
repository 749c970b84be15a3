/*
 * Has a static field of its own type and is built from the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H1S {
    public static H1S A02;

    public H1S(Injector injector) {
    }
}
