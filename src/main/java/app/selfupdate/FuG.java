/*
 * Stateless; nothing from the constructor's injector is kept.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FuG {
    public FuG(Injector injector) {
    }
}
