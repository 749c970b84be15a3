/*
 * Forwards its Injector to AnalyticsAware.MarkerHolder; static A00 creates a new G2p on every call
 * rather than reusing one.
 */
package app.selfupdate;

/** The render marker holder that ServiceProvider builds under this name. */
public class G2p extends AnalyticsAware.MarkerHolder {
    public G2p(Injector injector) {
        super(injector);
    }

    public static G2p A00(Injector injector) {
        return new G2p(injector);
    }
}
