/*
 * Holds no state; its constructor takes an injector and ignores it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HqS {
    public HqS(Injector injector) {
    }
}
