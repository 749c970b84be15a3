/*
 * Takes a BoundInjectorProvider as its only constructor argument.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBZ {
    public HBZ(BoundInjectorProvider boundInjectorProvider) {
    }
}
