/*
 * Passes its injector to DesertFeedGate; the static A01 factory builds a new instance on each
 * call.
 */
package app.selfupdate;

/** The DesertFeedGate that ServiceProvider builds under this name. */
public class FvW extends DesertFeedGate {
    public FvW(Injector injector) {
        super(injector);
    }

    public static FvW A01(Injector injector) {
        return new FvW(injector);
    }
}
