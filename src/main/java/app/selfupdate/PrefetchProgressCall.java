/*
 * Bundles a listener with the two strings to pass it, so the call can wait in a queue and be made
 * later.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.service.WarmUpPlayerListener;

/**
 * A custom event queued for a warmed-up player's listener: its message and extra.
 */
public final class PrefetchProgressCall {
    public final WarmUpPlayerListener listener;
    public final String message;
    public final String extra;

    public PrefetchProgressCall(WarmUpPlayerListener listener, String message, String extra) {
        this.listener = listener;
        this.message = message;
        this.extra = extra;
    }
}
