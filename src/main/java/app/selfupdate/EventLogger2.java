/*
 * Logger built from a view's injector; it adds nothing to EventLogger.
 */
package app.selfupdate;

/** The analytics logger of a view, resolved from the view's injector. */
public class EventLogger2 extends EventLogger {
    public EventLogger2(Injector injector) {
        super(injector);
    }
}
