/*
 * Builds the BootstrapDatabase on the Context that ContextProvider takes from the injector; A00
 * makes a fresh database object on every call.
 */
package app.selfupdate;

/** The BootstrapDatabase that ServiceProvider builds under this name. */
public class HHN extends BootstrapDatabase {
    public HHN(Injector injector) {
        super(ContextProvider.get(injector));
    }

    public static HHN A00(Injector injector) {
        return new HHN(injector);
    }
}
