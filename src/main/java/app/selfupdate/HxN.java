/*
 * Accepts an injector and discards it, so each instance is empty and interchangeable.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HxN {
    public HxN(Injector injector) {
    }
}
