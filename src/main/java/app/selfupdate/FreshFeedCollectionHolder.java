/*
 * Holds the single organic collection, set at construction and fixed after that.
 */
package app.selfupdate;

import com.facebook.feed.freshfeed.collection.FreshFeedOrganicCollection;

/**
 * The collections a fresh feed's storage holds: its organic stories.
 */
public final class FreshFeedCollectionHolder {
    public final FreshFeedOrganicCollection organicCollection;

    public FreshFeedCollectionHolder(FreshFeedOrganicCollection organicCollection) {
        this.organicCollection = organicCollection;
    }
}
