/*
 * The injector is accepted but not forwarded; the no-argument superclass constructor runs instead.
 */
package app.selfupdate;

/** The AutoConfirmStarter that ServiceProvider builds under this name. */
public class Huc extends surfaces.AutoConfirmStarter {
    public Huc(Injector injector) {
        super();
    }
}
