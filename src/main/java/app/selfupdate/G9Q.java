/*
 * Its constructor keeps nothing from the Injector; static A01 holds a G9Q and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G9Q {
    public static G9Q A01;

    public G9Q(Injector injector) {
    }
}
