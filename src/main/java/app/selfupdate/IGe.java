/*
 * Accepts an injector but stores nothing from it, leaving each instance empty.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IGe {
    public IGe(Injector injector) {
    }
}
