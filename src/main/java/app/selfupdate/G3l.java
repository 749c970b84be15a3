/*
 * Its constructor stores nothing from the Injector; static A09 can hold one G3l and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G3l {
    public static G3l A09;

    public G3l(Injector injector) {
    }
}
