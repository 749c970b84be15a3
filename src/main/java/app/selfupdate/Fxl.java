/*
 * An Injector goes into the constructor, but no field holds it and no method uses it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Fxl {
    public Fxl(Injector injector) {
    }
}
