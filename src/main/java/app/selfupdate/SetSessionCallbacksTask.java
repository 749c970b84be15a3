/*
 * When run, replaces the session callbacks held by the delegate, so the swap happens on whichever
 * thread runs the task and in that thread's order.
 */
package app.selfupdate;

import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;

public final class SetSessionCallbacksTask
        implements Runnable
{

    public final SessionCallbacksDelegate owner;
    public final LiveStreamingClient.LiveStreamingSessionCallbacks callbacks;

    public SetSessionCallbacksTask(SessionCallbacksDelegate sessionCallbacksDelegate,
                            LiveStreamingClient.LiveStreamingSessionCallbacks callbacks) {
        this.owner = sessionCallbacksDelegate;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        this.owner.callbacks = this.callbacks;
    }
}
