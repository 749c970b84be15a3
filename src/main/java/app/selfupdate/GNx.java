/*
 * Its constructor keeps nothing; static A00 holds a GNx and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GNx {
    public static GNx A00;

    public GNx(Injector injector) {
    }
}
