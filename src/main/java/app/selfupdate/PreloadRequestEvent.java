/*
 * A stateless event whose only answer is its result type, LoaderEvent.PRELOAD.
 */
package app.selfupdate;

/** Loader event: preload stories (stored ones first, then the network). */
public final class PreloadRequestEvent implements StateEvent {

    @Override
    public Object getResultType() {
        return LoaderEvent.PRELOAD;
    }
}
