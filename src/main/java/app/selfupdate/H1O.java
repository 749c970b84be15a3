/*
 * Has a static field of its own type and a constructor that takes the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H1O {
    public static H1O A05;

    public H1O(Injector injector) {
    }
}
