/*
 * A02 is a static slot; the constructor takes an Injector and keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FWV {
    public static FWV A02;

    public FWV(Injector injector) {
    }
}
