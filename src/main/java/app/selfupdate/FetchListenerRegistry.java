/*
 * Keeps a set of tray listeners and passes fetch failures and data changes to each of them. The
 * set is guarded by the instance monitor; adding the same listener twice keeps one entry, and
 * delivery order is unspecified.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Set;

public final class FetchListenerRegistry {
    public final Set listeners = new HashSet<>();

    public final synchronized void addListener(TrayListener trayListener) {
        this.listeners.add(trayListener);
    }

    public final void notifyFetchFailure(String str, Throwable th) {
        HashSet snapshot;
        synchronized (this) {
            // The set is copied under the lock and listeners are called outside it, so a listener
            // can register another during delivery without modifying the set being iterated.
            snapshot = new HashSet<>(this.listeners);
        }
        for (TrayListener trayListener : (HashSet<TrayListener>) snapshot) {
            trayListener.onFetchFailed(str, th);
        }
    }

    public final void notifyListeners(TrayData trayData, ImmutableList immutableList) {
        HashSet snapshot;
        synchronized (this) {
            snapshot = new HashSet<>(this.listeners);
        }
        for (TrayListener trayListener : (HashSet<TrayListener>) snapshot) {
            trayListener.onDataChanged(trayData, immutableList);
        }
    }
}
