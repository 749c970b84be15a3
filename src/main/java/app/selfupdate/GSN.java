/*
 * Carries no state; its only constructor takes an Injector.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GSN {
    public GSN(Injector injector) {
    }
}
