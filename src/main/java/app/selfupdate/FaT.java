/*
 * A04 is a static slot; the constructor takes an Injector and keeps nothing.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FaT {
    public static FaT A04;

    public FaT(Injector injector) {
    }
}
