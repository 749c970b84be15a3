/*
 * Its constructor keeps nothing from the Injector; static A02 holds a G4o and starts null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G4o {
    public static G4o A02;

    public G4o(Injector injector) {
    }
}
