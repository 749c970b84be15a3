/*
 * Empty class; its constructor takes an injector and stores nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fu8 {
    public Fu8(Injector injector) {
    }
}
