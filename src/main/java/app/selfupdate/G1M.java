/*
 * Its constructor stores nothing from the Injector; static A06 can hold a G1M and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G1M {
    public static G1M A06;

    public G1M(Injector injector) {
    }
}
