/*
 * A01 is a static slot, null until code outside this class assigns it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJG {
    public static FJG A01;

    public FJG(Injector injector) {
    }
}
