/*
 * Stateless event whose result type is always LoaderEvent.NETWORK_ERROR.
 */
package app.selfupdate;

/** Loader or worker event: the network fetch failed. */
public final class NetworkErrorEvent implements StateEvent {

    @Override
    public Object getResultType() {
        return LoaderEvent.NETWORK_ERROR;
    }
}
