/*
 * Declares a bounded cache of recent views: add items, trim them to the bound, and read them back
 * as an immutable list.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;
import java.util.List;

/**
 * A bounded cache of recently viewed items (stories or comments) sent along with feed fetches.
 */
public interface RecentVpvCache {
    void trim();

    ImmutableList getRecentVpvs();

    void cacheItems(List items);
}
