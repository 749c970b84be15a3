/*
 * Takes a scoped injector and keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Dp3 {
    public Dp3(ScopedInjector scopedInjector) {
    }
}
