/*
 * The constructor discards its injector, and the static A08 starts out null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HlH {
    public static HlH A08;

    public HlH(Injector injector) {
    }
}
