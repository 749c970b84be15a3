/*
 * Collects the values a feed's rows may be stored under. The linked set keeps the store key first
 * and drops the name when it equals that key.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The feed type values rows of one feed are stored under: the type's key in the store and its
 * name (the same for most feeds).
 */
public final class FeedTypeQuery {
    public final Set<String> values = new LinkedHashSet<>();

    public FeedTypeQuery(FeedDbStore store, FeedType feedType) {
        values.add(store.getFeedKey(feedType));
        values.add(feedType.toString());
    }
}
