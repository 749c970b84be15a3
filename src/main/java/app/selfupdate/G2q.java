/*
 * Its constructor stores nothing from its Injector; static A02 can hold a G2q and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G2q {
    public static G2q A02;

    public G2q(Injector injector) {
    }
}
