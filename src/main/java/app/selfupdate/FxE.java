/*
 * Forwards its Injector unchanged to the ExperimentConfigHolder constructor and adds nothing of
 * its own.
 */
package app.selfupdate;

/** The ExperimentConfigHolder that ServiceProvider builds under this name. */
public class FxE extends ExperimentConfigHolder {
    public FxE(Injector injector) {
        super(injector);
    }
}
