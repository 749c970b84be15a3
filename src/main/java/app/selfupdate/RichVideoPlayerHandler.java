/*
 * Runs on the given looper and turns error messages into replays of the controller.
 * RichVideoPlayerListener.onError sends message 2 after moving the controller to ERROR.
 * handleMessage then counts the attempt and calls startPlayback with REPLICA_RETRY; once the count
 * reaches MAX_RETRIES it logs a warning instead. The count carries over from message to message
 * until reset sets it back to zero.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.video.plugins.AutoplayIntentSignalMonitor;

/**
 * A controller's retries: message 2 asks its player to play again after an error, at most
 * MAX_RETRIES times per bound video (reset on each bind), when the retry experiment is on.
 */
public final class RichVideoPlayerHandler extends Handler {
    public static final int MAX_RETRIES = 3;

    private final PlaybackControllerImpl controller;
    private final ErrorLogHelperProvider errorLogHelper;
    private final boolean retryEnabled;
    /**
     * Printed in the warning text; it reads null there unless it is assigned from outside this
     * class.
     */
    public Integer retryMode;
    private int retries;

    public RichVideoPlayerHandler(PlaybackControllerImpl controller, ErrorLogHelperProvider errorLogHelper, MonotonicClock clock,
            boolean retryEnabled, AutoplayIntentSignalMonitor autoplayMonitor, Looper looper) {
        super(looper);
        this.controller = controller;
        this.errorLogHelper = errorLogHelper;
        this.retryEnabled = retryEnabled;
    }

    public static void reset(RichVideoPlayerHandler handler) {
        handler.retries = 0;
    }

    @Override
    public void handleMessage(Message message) {
        // Other message codes, and every message while retries are disabled, return at once
        // without touching the count.
        if (message.what != 2 || !this.retryEnabled) {
            return;
        }
        // Example: with MAX_RETRIES at 3, the first three errors each replay, and the fourth logs
        // "No retry after 3 retries" and stops.
        if (this.retries >= MAX_RETRIES) {
            ((RichVideoPlayerErrorLogHelper) this.errorLogHelper.get()).logWarning("retry",
                "No retry after " + this.retries + " retries (mode " + this.retryMode + ")", this.controller.mVideoId);
            return;
        }
        this.retries++;
        this.controller.startPlayback(PlayReason.REPLICA_RETRY);
    }
}
