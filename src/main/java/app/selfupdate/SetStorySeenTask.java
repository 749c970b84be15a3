package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

/** Marks a stored story seen in the request's feed types. */
public final class SetStorySeenTask implements Runnable {
    public final CrfStoryStore store;
    public final StorySeenRequest request;

    public SetStorySeenTask(CrfStoryStore store, StorySeenRequest request) {
        this.store = store;
        this.request = request;
    }

    @Override
    public void run() {
        for (FeedType feedType : request.feedTypes) {
            store.setSeen(feedType.toString(), request.primaryKey);
        }
    }
}
