/*
 * Has a single constructor that takes only the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H98 {
    public H98(Injector injector) {
    }
}
