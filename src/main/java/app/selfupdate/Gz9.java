/*
 * Has a single constructor that takes only the injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gz9 {
    public Gz9(Injector injector) {
    }
}
