/*
 * Keeps nothing; its constructor's injector argument is unused.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fuo {
    public Fuo(Injector injector) {
    }
}
