/*
 * Can be built from either a Context or an Injector; the static A05 holds a GyG.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GyG {
    public static GyG A05;

    public GyG(android.content.Context context) {
    }

    public GyG(Injector injector) {
    }
}
