/*
 * The handler runs on the main looper and is shared with anything else posted to it. reset clears
 * every pending callback, then drops the status and clears isStarted, so a later start finds a
 * clean tracker. The plugin is held only through a WeakReference, so the tracker does not keep it
 * alive.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Showreel plugin's heartbeat: while its video plays, a check of the animation's position
 * against the player's runs on the handler at the status's intervals. Resetting stops it.
 */
public final class HeartbeatTracker {
    public final ScopeState scope;
    /**
     * Bound to the main looper, so every posted check runs on the UI thread, whichever thread
     * posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean isStarted = new AtomicBoolean(false);
    public final AtomicReference<ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus> statusRef = new AtomicReference<>();
    public String logTag;
    public String trackerName;
    public WeakReference<ShowreelNativePlugin> pluginRef;
    public ShowreelAttributes attributes;
    public ShowreelNativeLoggingIdentifiers identifiers;
    public PlayerType playerType;

    public HeartbeatTracker(Injector injector) {
        this.scope = new ScopeState(5, injector);
    }

    /** Stops the heartbeat and forgets its status. */
    public void reset() {
        // A null token removes every pending callback and message on this handler, not just the
        // heartbeat's own.
        handler.removeCallbacksAndMessages(null);
        statusRef.set(null);
        // Cleared last, after pending checks are removed, so a start that sees isStarted false
        // also finds no stale check queued.
        isStarted.set(false);
    }
}
