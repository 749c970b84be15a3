/*
 * Has a single constructor that takes only the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4y {
    public H4y(Injector injector) {
    }
}
