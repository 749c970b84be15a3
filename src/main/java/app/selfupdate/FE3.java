/*
 * Built from an Injector by a constructor that stores nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FE3 {
    public FE3(Injector injector) {
    }
}
