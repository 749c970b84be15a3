/*
 * Its constructor keeps nothing from the Injector; static A05 holds a G2D and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G2D {
    public static G2D A05;

    public G2D(Injector injector) {
    }
}
