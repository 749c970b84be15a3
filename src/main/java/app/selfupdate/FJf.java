/*
 * Built from an Injector, and holds no state afterwards.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJf {
    public FJf(Injector injector) {
    }
}
