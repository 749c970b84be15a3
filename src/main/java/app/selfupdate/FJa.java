/*
 * A01 is a static slot that stays null until it is assigned from outside.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FJa {
    public static FJa A01;

    public FJa(Injector injector) {
    }
}
