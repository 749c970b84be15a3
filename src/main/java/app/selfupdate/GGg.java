/*
 * Its constructor keeps nothing; static A05 holds a GGg and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GGg {
    public static GGg A05;

    public GGg(Injector injector) {
    }
}
