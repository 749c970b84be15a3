/*
 * Built from an Injector by a constructor that stores nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FIW {
    public FIW(Injector injector) {
    }
}
