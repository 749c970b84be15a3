/*
 * Immutable record that pairs a warm-up player listener with the width and height to deliver to it
 * later; it only carries the values and sends nothing itself.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.service.WarmUpPlayerListener;

/**
 * A video size change queued for a warmed-up player's listener: width and height as received.
 */
public final class ResolutionCall {
    public final WarmUpPlayerListener listener;
    public final int width;
    public final int height;

    public ResolutionCall(WarmUpPlayerListener listener, int width, int height) {
        this.listener = listener;
        this.width = width;
        this.height = height;
    }
}
