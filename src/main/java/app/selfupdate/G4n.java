/*
 * A ContextualRow subclass that keeps nothing from its Injector; static A02 holds a G4n and starts
 * null.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class G4n extends ContextualRow {
    public static G4n A02;

    public G4n(Injector injector) {
    }
}
