/*
 * Routes logging events about video activation to per-video subscriptions, gated by a boolean flag
 * read from a store. onEvent treats the activate event as a notice of true and the deactivate or
 * release events as false. It calls the subscription's notifyVideo directly when already on the
 * handler's thread, or else posts a task that repeats the lookup there. The subscriptions map,
 * keyed by video id, is shared between onEvent, isSubscribed and those posted tasks.
 */
package app.selfupdate;

import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import javax.inject.Singleton;

@Singleton
public final class CvcLoggingEventSubscriber implements LoggingEventListener {
    public static volatile CvcLoggingEventSubscriber instance;
    public ScopeState injector;

    /**
     * Maps video id to subscription; a video missing from this map is ignored by onEvent and
     * reported as not subscribed.
     */
    public final HashMap subscriptions = new HashMap();

    public CvcLoggingEventSubscriber(Injector injector) {
        this.injector = new ScopeState(3, injector);
    }

    /**
     * The primary reference is used whenever it is non-null, even if its referent has been
     * cleared; only a null primary falls back. So a cleared primary with a live fallback still
     * returns false, and a null id returns false.
     */
    public final boolean isSubscribed(String videoId) {
        if (videoId != null) {
            CvcVideoSubscription subscription = (CvcVideoSubscription) this.subscriptions.get(videoId);
            if (subscription == null) {
                return false;
            }
            WeakReference weakReference = subscription.primaryReference;
            if (weakReference == null) {
                weakReference = subscription.fallbackReference;
            }
            if (weakReference != null && weakReference.get() != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onEvent(LoggingEvent loggingEvent) {
        Runnable runnable;
        // A null event or a false flag ends handling with no effect.
        if (loggingEvent != null && ((GatekeeperStore) ((GatekeeperStoreHolder) ServiceLocator.get(0, 26450, this.injector)).store).getBoolean(2306133791385135474L)) {
            String eventName = loggingEvent.eventName;
            if (StringUtils.equal(StringTable.nameOf(AbrState.ACTIVATE_EVENT), eventName)) {
                String videoId = loggingEvent.getExtra("video_id");
                // Checked before choosing a thread, so events for videos with no subscription post
                // nothing.
                if (videoId == null || !this.subscriptions.containsKey(videoId)) {
                    return;
                }
                if (!((BatchPinRenderer) ServiceLocator.get(2, 24946, this.injector)).isOnHandlerThread()) {
                    runnable = new CvcLoggingDeliveryRunnable(this, videoId);
                } else {
                    CvcVideoSubscription subscription = (CvcVideoSubscription) this.subscriptions.get(videoId);
                    if (subscription != null) {
                        subscription.notifyVideo(videoId, true);
                        return;
                    }
                    return;
                }
            } else if (!StringUtils.equal(StringTable.nameOf(AbrState.DEACTIVATE_EVENT), eventName) && !StringUtils.equal(StringTable.nameOf(AbrState.RELEASE_EVENT), eventName)) {
                return;
            } else {
                String videoId = loggingEvent.getExtra("video_id");
                if (videoId == null || !this.subscriptions.containsKey(videoId)) {
                    return;
                }
                if (!((BatchPinRenderer) ServiceLocator.get(2, 24946, this.injector)).isOnHandlerThread()) {
                    runnable = new CvcLoggingDeferredRunnable(this, videoId);
                } else {
                    CvcVideoSubscription subscription = (CvcVideoSubscription) this.subscriptions.get(videoId);
                    if (subscription != null) {
                        subscription.notifyVideo(videoId, false);
                        return;
                    }
                    return;
                }
            }
            // Not on the handler's thread: deliver there instead
            ((Handler) ServiceLocator.get(1, 34301, this.injector)).post(runnable);
        }
    }
}
