/*
 * Builds its NavBarHolder base with no arguments and keeps nothing from the Injector.
 */
package app.selfupdate;

/** The NavBarHolder that ServiceProvider builds under this name. */
public class FIG extends NavBarHolder {
    public FIG(Injector injector) {
        super();
    }
}
