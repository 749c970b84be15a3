/*
 * Built from an Injector; no fields are declared, so it keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GpH {
    public GpH(Injector injector) {
    }
}
