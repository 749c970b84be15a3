/*
 * A01 is a static slot, null until code outside this class assigns it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJx {
    public static FJx A01;

    public FJx(Injector injector) {
    }
}
