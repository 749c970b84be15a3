/*
 * Forwards changes to the current listener, or drops them when none is set.
 */
package app.selfupdate;

import java.util.List;

/**
 * Watches the main feed's collection (service 41583) and hands its stories to {@link #callback}
 * while one is set.
 */
public class CollectionObserver implements CollectionChangeListener {
    public volatile CollectionChangeListener callback;

    @Override
    public void onCollectionChanged(List edges) {
        // Read once into a local, so clearing callback between the check and the call can't lead
        // to a call on null.
        CollectionChangeListener target = callback;
        if (target != null) {
            target.onCollectionChanged(edges);
        }
    }
}
