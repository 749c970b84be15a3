/*
 * Accepts an injector without storing it, leaving every instance empty.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class I3a {
    public I3a(Injector injector) {
    }
}
