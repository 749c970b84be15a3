/*
 * Built from an Injector by a constructor that keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FRE {
    public FRE(Injector injector) {
    }
}
