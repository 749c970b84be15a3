/*
 * Implements the session callbacks by posting each call to the handler, where it goes to whatever
 * callbacks object the field holds at that moment. Calls keep their order because the handler runs
 * posts first in, first out. Arguments such as onError's are captured when the call is posted.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;

/**
 * Forwards the streaming client's session callbacks onto the handler's thread. The callbacks are
 * read when each posted call runs, so replacing or clearing them (through SetSessionCallbacksTask)
 * decides who hears the calls posted before.
 */
public final class SessionCallbacksDelegate implements LiveStreamingClient.LiveStreamingSessionCallbacks {
    public final Handler handler;
    /** May be null: the posted calls are then dropped. */
    public LiveStreamingClient.LiveStreamingSessionCallbacks callbacks;

    public SessionCallbacksDelegate(LiveStreamingClient.LiveStreamingSessionCallbacks callbacks, Handler handler) {
        this.callbacks = callbacks;
        this.handler = handler;
    }

    /**
     * The field is read inside the posted runnable, not at post time. If the handler's looper has
     * quit, post returns false and the call is lost without notice.
     */
    private void post(java.util.function.Consumer<LiveStreamingClient.LiveStreamingSessionCallbacks> call) {
        handler.post(() -> {
            LiveStreamingClient.LiveStreamingSessionCallbacks current = callbacks;
            if (current != null) {
                call.accept(current);
            }
        });
    }

    @Override
    public void onError(int errorCode, String reason, String domain, String description, String fullDescription) {
        // The five arguments are captured now and delivered unchanged when the runnable runs.
        post(c -> c.onError(errorCode, reason, domain, description, fullDescription));
    }

    @Override
    public void onInitialized() {
        // The remaining callbacks take no arguments; each one only names the method to call.
        post(LiveStreamingClient.LiveStreamingSessionCallbacks::onInitialized);
    }

    @Override
    public void onPaused() {
        post(LiveStreamingClient.LiveStreamingSessionCallbacks::onPaused);
    }

    @Override
    public void onReleased() {
        post(LiveStreamingClient.LiveStreamingSessionCallbacks::onReleased);
    }

    @Override
    public void onResumed() {
        post(LiveStreamingClient.LiveStreamingSessionCallbacks::onResumed);
    }

    @Override
    public void onStarted() {
        post(LiveStreamingClient.LiveStreamingSessionCallbacks::onStarted);
    }

    @Override
    public void onStopped() {
        post(LiveStreamingClient.LiveStreamingSessionCallbacks::onStopped);
    }
}
