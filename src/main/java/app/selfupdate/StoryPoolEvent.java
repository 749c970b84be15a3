/*
 * Worker event recording why stories were fetched and the fetch result; its result type is always
 * CRF_STORY_RETURNED.
 */
package app.selfupdate;

/** Worker event: stories reached the pools (fetchResult null when they came from storage). */
public final class StoryPoolEvent implements StateEvent {
    public final FetchCause fetchCause;
    public final FetchResult fetchResult;

    public StoryPoolEvent(FetchCause fetchCause, FetchResult fetchResult) {
        this.fetchCause = fetchCause;
        this.fetchResult = fetchResult;
    }

    @Override
    public Object getResultType() {
        return LoaderEvent.CRF_STORY_RETURNED;
    }
}
