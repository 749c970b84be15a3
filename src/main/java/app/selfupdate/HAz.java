/*
 * A StorySizeHolder subclass that hands the injector straight to its parent.
 */
package app.selfupdate;

/** The StorySizeHolder that ServiceProvider builds under this name. */
public class HAz extends StorySizeHolder {
    public HAz(Injector injector) {
        super(injector);
    }
}
