/*
 * Passes its injector to the ProviderHolder constructor and adds nothing.
 */
package app.selfupdate;

/** The ProviderHolder that ServiceProvider builds under this name. */
public class Fsk extends ProviderHolder {
    public Fsk(Injector injector) {
        super(injector);
    }
}
