/*
 * ServiceProvider builds this from an Injector; the class declares no fields, so it holds no
 * state.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Go6 {
    public Go6(Injector injector) {
    }
}
