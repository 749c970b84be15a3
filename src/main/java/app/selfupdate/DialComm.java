/*
 * Base for comms that subclasses drive: a subclass calls started() once its session is up and
 * stateChanged() on each transition. started() and the callbacks list's add() lock the same comm,
 * so each callback gets one CommStartTask whether it was added before or after the start. State
 * changes go to each listener's host controller on the calling thread.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A channel to the app on one TV: once launched it tells each controller whose callback it holds,
 * on the main thread, that it started (a callback added after the start is told at once), and it
 * reports its state changes to its state listeners.
 */
public abstract class DialComm {
    public final List<CommStateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final List<CommCallback> callbacks = new CopyOnWriteArrayList<CommCallback>() {
        @Override
        public boolean add(CommCallback callback) {
            synchronized (DialComm.this) {
                super.add(callback);
                if (started) {
                    // Posting keeps the start callback on the main thread even when add runs on
                    // another thread.
                    mainHandler.post(new CommStartTask(callback));
                }
                return true;
            }
        }
    };
    private final Handler mainHandler;
    private boolean started;

    protected DialComm(Context context) {
        this.mainHandler = new Handler(context.getMainLooper());
    }

    /** Starts the app's session on the TV; the future gives this comm. */
    public abstract ListenableFuture<DialComm> launch();

    /** Ends the app's session on the TV. */
    public abstract ListenableFuture<?> close();

    /**
     * The flag is set inside the lock before the loop, so a concurrent add either is in the list
     * the loop walks or sees started as true, never both and never neither.
     */
    protected final synchronized void started() {
        started = true;
        for (CommCallback callback : callbacks) {
            mainHandler.post(new CommStartTask(callback));
        }
    }

    /**
     * The copy-on-write list gives the loop a snapshot, so listeners added meanwhile are not told
     * of this change.
     */
    protected final void stateChanged(Integer state) {
        for (CommStateListener listener : stateListeners) {
            DialCommController.setState(listener.host, state);
        }
    }
}
