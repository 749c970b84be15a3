/*
 * A stateless event whose only content is its kind, LoaderEvent.STORY_SENT_DATA_LOADER, read
 * through every StateEvent accessor.
 */
package app.selfupdate;

/** Worker event: a batch went to the data loader, so the worker waits again. */
public final class StateReset implements StateEvent {

    @Override
    public Object getResultType() {
        return LoaderEvent.STORY_SENT_DATA_LOADER;
    }
}
