/*
 * Built from a BoundInjectorProvider rather than from the injector itself.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HB7 {
    public HB7(BoundInjectorProvider boundInjectorProvider) {
    }
}
