/*
 * Hands the injector straight to the superclass constructor and adds no state of its own.
 */
package app.selfupdate;

/** The AutoConfirmHelper that ServiceProvider builds under this name. */
public class Hur extends surfaces.AutoConfirmHelper {
    public Hur(Injector injector) {
        super(injector);
    }
}
