/*
 * Stateless event: getResultType always returns LoaderEvent.PREFETCH.
 */
package app.selfupdate;

/** Loader event that prefetches stories from the network. */
public final class PrefetchEvent implements StateEvent {
    @Override
    public Object getResultType() {
        return LoaderEvent.PREFETCH;
    }
}
