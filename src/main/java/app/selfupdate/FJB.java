/*
 * Built from an Injector, and holds no state afterwards.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJB {
    public FJB(Injector injector) {
    }
}
