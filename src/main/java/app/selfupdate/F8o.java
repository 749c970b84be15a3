/*
 * Built from an Injector and any object, and stores neither.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class F8o {
    public F8o(Injector injector, Object object) {
    }
}
