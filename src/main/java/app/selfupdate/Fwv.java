/*
 * Its constructor receives an Injector and stores nothing, so the type has no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fwv {
    public Fwv(Injector injector) {
    }
}
