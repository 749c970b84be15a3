/*
 * Holds up to two weak listener references and forwards each state change to the one chosen,
 * dropping the call when that listener is no longer reachable.
 */
package app.selfupdate;

import java.lang.ref.WeakReference;

/**
 * One video's subscription to its activate and deactivate logging events. The listener is held
 * weakly, so a gone listener ends the subscription; the fallback is used only when no primary
 * reference was given.
 */
public final class CvcVideoSubscription {

    /** Told when the subscribed video becomes active or inactive. */
    public interface Listener {
        void onVideoActiveChanged(String videoId, boolean active);
    }

    public final WeakReference<Listener> primaryReference;
    public final WeakReference<Listener> fallbackReference;

    public CvcVideoSubscription(WeakReference<Listener> primaryReference, WeakReference<Listener> fallbackReference) {
        this.primaryReference = primaryReference;
        this.fallbackReference = fallbackReference;
    }

    /** Passes the video's new state to the listener, if it is still alive. */
    public void notifyVideo(String videoId, boolean active) {
        // The choice rests on whether the primary reference object exists, not on whether its
        // listener is still alive: a cleared primary does not fall back, so the call is dropped.
        WeakReference<Listener> reference = primaryReference != null ? primaryReference : fallbackReference;
        // A null reference and a collected listener both end with no call, and nothing is thrown.
        Listener listener = reference != null ? reference.get() : null;
        if (listener != null) {
            listener.onVideoActiveChanged(videoId, active);
        }
    }
}
