/*
 * The constructor takes the injector and keeps nothing, so instances carry no state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hvv {
    public Hvv(Injector injector) {
    }
}
