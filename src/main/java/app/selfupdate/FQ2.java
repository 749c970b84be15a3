/*
 * A00 is a static slot that stays null until it is assigned from outside.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class FQ2 {
    public static FQ2 A00;
}
