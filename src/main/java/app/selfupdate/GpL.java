/*
 * ServiceProvider builds this from an Injector; the class declares no fields.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GpL {
    public GpL(Injector injector) {
    }
}
