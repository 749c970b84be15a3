/*
 * Has a static field of its own type and a constructor that takes the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H1R {
    public static H1R A02;

    public H1R(Injector injector) {
    }
}
