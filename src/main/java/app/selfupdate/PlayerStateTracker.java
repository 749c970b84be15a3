package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/**
 * Tracks the displayed state value of one player: the key of the active session, the value
 * committed for it and one waiting to be committed. State changes are applied on the main thread
 * through {@link #handler}, or at once through {@link #stateUpdater}.
 */
public class PlayerStateTracker {

    /** Recomputes a tracker's state. */
    public interface StateUpdater {
        void apply(PlayerStateTracker tracker);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public StateUpdater stateUpdater;
    public String activeKey;
    public String currentValue;
    public String pendingValue;
}
