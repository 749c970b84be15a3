/*
 * A ClientFeedStateMetaDataHandler subclass that passes the injector up, with one static
 * StoreInstance.
 */
package app.selfupdate;

/** The ClientFeedStateMetaDataHandler that ServiceProvider builds under this name. */
public class H8l extends ClientFeedStateMetaDataHandler {
    public static StoreInstance A02;

    public H8l(Injector injector) {
        super(injector);
    }
}
