/*
 * A02 is a public static slot that stays null until code outside this class assigns it.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FAS {
    public static FAS A02;

    public FAS(Injector injector) {
    }
}
