/*
 * An AdsInvalidationLogger subclass that passes the injector to its parent.
 */
package app.selfupdate;

/** Built by ServiceProvider for 41662: the invalidated-ads logger. */
public class HCC extends AdsInvalidationLogger {
    public HCC(Injector injector) {
        super(injector);
    }
}
