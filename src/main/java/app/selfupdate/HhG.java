/*
 * The constructor discards its injector, and the static A04 starts out null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HhG {
    public static HhG A04;

    public HhG(Injector injector) {
    }
}
