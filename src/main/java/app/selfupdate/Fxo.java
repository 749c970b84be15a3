/*
 * Its constructor accepts an Injector and discards it, leaving the instance with no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fxo {
    public Fxo(Injector injector) {
    }
}
