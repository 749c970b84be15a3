/*
 * Has one callback, and the list is raw, so implementations cast its items.
 */
package app.selfupdate;

import java.util.List;

/**
 * Told of the stories a feed collection now holds.
 */
public interface CollectionChangeListener {
    void onCollectionChanged(List edges);
}
