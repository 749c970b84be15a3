/*
 * Keeps listeners in a copy-on-write list, so adding one while the list is being walked doesn't
 * break that walk; adding the same listener twice keeps both entries.
 */
package app.selfupdate;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The listeners of a fresh feed loader's story cache. */
public final class FreshFeedCacheListenerManager {
    public final List listeners = new CopyOnWriteArrayList();

    public void addListener(FreshFeedCacheListener listener) {
        listeners.add(listener);
    }
}
