/*
 * Holds one surface's state, its lazily started data fetch and the managers currently showing it.
 * Moving to any nonzero state starts the fetch from the props once, and destroy cancels that fetch
 * and detaches all managers. State and data are guarded by the object's lock. The manager list is
 * copy-on-write, so attach and detach run without the lock.
 */
package app.selfupdate;

import android.content.Context;

import common.FetchResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data of one surface: made in state 0, used (2) or prefetched (3); once used or prefetched
 * the props' data fetch starts. Surface managers attach while they show it; destroying it
 * cancels the fetch.
 */
public final class Surface {
    private final Context context;
    private final BaseProps props;
    private final List<Object> managers = new CopyOnWriteArrayList<>();
    private int state;
    private FetchResult data;

    public Surface(Context context, BaseProps props) {
        this.context = context;
        this.props = props;
    }

    public synchronized void setState(int state) {
        this.state = state;
        // The fetch starts only once: later state changes keep the existing data, and returning to
        // 0 does not cancel it. Without props no fetch is made.
        if (state != 0 && this.data == null && this.props != null) {
            this.data = this.props.createFetch(this.context).buildFetchResult();
        }
    }

    public synchronized int getState() {
        return this.state;
    }

    /** The started data fetch, or null before the surface is used or prefetched. */
    public synchronized FetchResult getData() {
        return this.data;
    }

    public void attach(Object manager) {
        this.managers.add(manager);
    }

    public void detach(Object manager) {
        this.managers.remove(manager);
    }

    public boolean isAttached() {
        // True while at least one manager is attached.
        return !this.managers.isEmpty();
    }

    public synchronized void destroy() {
        if (this.data != null) {
            // Cancels the fetch's future with interruption. Data is then nulled, so a later
            // nonzero setState would start a fresh fetch.
            this.data.data.cancel(true);
            this.data = null;
        }
        this.managers.clear();
    }
}
