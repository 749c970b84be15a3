/*
 * Holds no state; its constructor takes an injector and ignores it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class Hs7 {
    public Hs7(Injector injector) {
    }
}
