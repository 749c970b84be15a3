/*
 * The constructor ignores the injector, and the class holds no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class BuX {
    public BuX(Injector injector) {
    }
}
