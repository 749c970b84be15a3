/*
 * Passes its Injector to the SystemEventBroadcaster constructor and adds nothing more.
 */
package app.selfupdate;

/** The SystemEventBroadcaster that ServiceProvider builds under this name. */
public class FJh extends SystemEventBroadcaster {
    public FJh(Injector injector) {
        super(injector);
    }
}
