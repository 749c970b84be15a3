/*
 * Takes a FeedRequest from each FETCH message and copies its fields into a FeedFetchParamsBuilder
 * marked as a prefetch. It then hands the built request to a new FreshFeedNetworkController bound
 * to this handler's own looper, with the callbacks it was given.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.inject.APAProviderShape0S0000000;

/**
 * Runs background feed requests on its looper: message 1 carries a {@link FeedRequest}, fetched
 * from the network like a head fetch of its feed type and stored; the callbacks hear how it ended.
 */
public final class FeedFetchHandler extends Handler {
    static final int FETCH = 1;

    private final APAProviderShape0S0000000 provider;
    private final FeedStoryCallbacks callbacks;

    public FeedFetchHandler(APAProviderShape0S0000000 provider, Looper looper, FeedStoryCallbacks callbacks) {
        super(looper);
        this.provider = provider;
        this.callbacks = callbacks;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages with any other code are dropped silently.
        if (msg.what != FETCH) {
            return;
        }
        // msg.obj must be a FeedRequest; anything else throws ClassCastException.
        FeedRequest request = (FeedRequest) msg.obj;
        FeedFetchParamsBuilder builder = new FeedFetchParamsBuilder();
        builder.source = FeedSource.PREFETCH;
        builder.tag = request.callerName;
        builder.feedType = request.feedType;
        builder.fetchReason = request.reason;
        // instanceId becomes the session id, and FeedFetchRequest also uses that value as its
        // requestId.
        builder.sessionId = request.instanceId;
        builder.wallTime = request.startTime;
        builder.monotonicTime = request.elapsedTime;
        // A new controller is built for each message, on the same looper as this handler.
        new FreshFeedNetworkController(provider, getLooper(), request.feedType, callbacks).handleFetch(new FeedFetchRequest(builder));
    }
}
