/*
 * Holds only a warm-up player listener, which is fixed at construction. The class has no behaviour
 * of its own.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.service.WarmUpPlayerListener;

/**
 * A playback start queued for a warmed-up player's listener.
 */
public final class PlaybackCompletedCall {
    public final WarmUpPlayerListener listener;

    public PlaybackCompletedCall(WarmUpPlayerListener listener) {
        this.listener = listener;
    }
}
