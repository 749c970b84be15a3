/*
 * The constructor takes the injector and discards it, so instances are interchangeable.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class IHU {
    public IHU(Injector injector) {
    }
}
