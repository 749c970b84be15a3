/*
 * Takes a BoundInjectorProvider as its only constructor argument.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HBX {
    public HBX(BoundInjectorProvider boundInjectorProvider) {
    }
}
