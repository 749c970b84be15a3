/*
 * Accepts an injector but stores nothing from it, so instances are interchangeable.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I1q {
    public I1q(Injector injector) {
    }
}
