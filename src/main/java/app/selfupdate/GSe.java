/*
 * SubscriptionManager subclass whose constructor only forwards its injector to the superclass.
 */
package app.selfupdate;

/** The living room's subscription manager that ServiceProvider builds under this name. */
public class GSe extends SubscriptionManager {
    public GSe(Injector injector) {
        super(injector);
    }
}
