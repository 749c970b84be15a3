/*
 * Built from an Injector by a constructor that keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJS {
    public FJS(Injector injector) {
    }
}
