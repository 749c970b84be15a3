/*
 * State event carrying a fetch reason and a position; its result type is always the head-load
 * loader event.
 */
package app.selfupdate;

public final class HeadLoadResult implements StateEvent {
    public final FetchReason reason;
    public final int position;

    public HeadLoadResult(FetchReason reason, int position) {
        this.reason = reason;
        this.position = position;
    }

    @Override
    public final Object getResultType() {
        return LoaderEvent.HEAD_LOAD;
    }
}
