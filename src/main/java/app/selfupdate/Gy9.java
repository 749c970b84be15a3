/*
 * ServiceProvider builds this from an Injector; the class declares no fields.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Gy9 {
    public Gy9(Injector injector) {
    }
}
