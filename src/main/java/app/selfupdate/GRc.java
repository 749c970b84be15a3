/*
 * DebugFeedConfig subclass whose constructor takes an Injector and an Object and passes only the
 * injector up; adds a static field of its own type.
 */
package app.selfupdate;

/** The DebugFeedConfig that ServiceProvider builds under this name. */
public class GRc extends com.facebook.debug.feed.DebugFeedConfig {
    public static GRc A08;

    public GRc(Injector injector, Object object) {
        super(injector);
    }
}
