/*
 * CompassNavigationState subclass whose constructor only forwards its injector to the superclass.
 */
package app.selfupdate;

/** The compass navigation state that ServiceProvider builds under this name. */
public class GaJ extends CompassNavigationState {
    public GaJ(Injector injector) {
        super(injector);
    }
}
