/*
 * Callbacks for changes to a feed collection's organic stories. Every call names the collection by
 * key and gives a source type, and adds and moves also carry the story edge and its index.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

/**
 * Told when the organic stories of the fresh feed change: a story added at an index (AXj), or a
 * story moved from one index to another (CTM).
 */
public interface OrganicCollectionListener {
    void AXj(Integer collectionKey, ClientFeedUnitEdge edge, int index, boolean first, int sourceType);

    void CTM(Integer collectionKey, ClientFeedUnitEdge edge, int index, int previousIndex, int sourceType);

    /** The collection was emptied of its count stories. */
    void notifyCleared(Integer collectionKey, int count);
}
