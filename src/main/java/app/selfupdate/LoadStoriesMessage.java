/*
 * A state event wrapping a ready batch. Its result type is always CRF_STORY_RETURN_TO_UI, whatever
 * the batch holds.
 */
package app.selfupdate;

/** Loader event: a batch of ranked stories is ready for the UI. */
public final class LoadStoriesMessage implements StateEvent {
    public final NewStoriesBatch batch;

    public LoadStoriesMessage(NewStoriesBatch batch) {
        this.batch = batch;
    }

    @Override
    public Object getResultType() {
        return LoaderEvent.CRF_STORY_RETURN_TO_UI;
    }
}
