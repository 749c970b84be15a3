/*
 * Immutable value holding a WarmUpPlayerListener together with a track id, an enabled flag and an
 * animation duration, all set at construction.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.service.WarmUpPlayerListener;

/**
 * A video track update queued for a warmed-up player's listener: the track id, whether it is
 * enabled and its animation length (ms).
 */
public final class CacheEventCall {
    public final WarmUpPlayerListener listener;
    public final String trackId;
    public final boolean enabled;
    public final long animationDurationMs;

    public CacheEventCall(WarmUpPlayerListener listener, String trackId, boolean enabled, long animationDurationMs) {
        this.listener = listener;
        this.trackId = trackId;
        this.enabled = enabled;
        this.animationDurationMs = animationDurationMs;
    }
}
