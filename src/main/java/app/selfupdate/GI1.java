/*
 * Takes no arguments and passes the result of _05J.A00() to IntentLauncher; static A01 starts
 * null.
 */
package app.selfupdate;

/** The IntentLauncher that ServiceProvider builds under this name. */
public class GI1 extends IntentLauncher {
    public static GI1 A01;

    public GI1() {
        super(_05J.A00());
    }
}
