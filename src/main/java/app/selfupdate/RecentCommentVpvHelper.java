/*
 * Keeps recently viewed comment keys in a bounded store under the state key
 * recent_comment_vpv_state and returns them newest first. Reads and trims go to RecentVpvStore and
 * its BoundedCache.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.inject.Singleton;

@Singleton
public final class RecentCommentVpvHelper implements RecentVpvCache {
  public static volatile RecentCommentVpvHelper instance;

  public RecentVpvStore cache;

  public RecentCommentVpvHelper(VpvCacheFactory cacheFactory) {
    VpvCacheConfig cacheConfig = new VpvCacheConfig();
    cacheConfig.stateKey = "recent_comment_vpv_state";
    cacheConfig.cacheName = "RecentCommentVpvs";
    cacheConfig.cacheFactory = cacheFactory;
    Preconditions.checkNotNull(cacheFactory);
    Preconditions.checkNotNull(cacheConfig.stateKey);
    this.cache = new RecentVpvStore(cacheConfig);
  }

  @Override
  public final void trim() {
    BoundedCache.trimToSize(cache.store, -1);
  }

  @Override
  public final ImmutableList getRecentVpvs() {
    return cache.getRecentItems();
  }

  @Override
  public final void cacheItems(List list) {
    // The list must be non-null and each element a String, used as both key and value, so a
    // repeated key replaces its entry.
    for (Object next : list) {
      String feedUnitKey = (String) next;
      cache.store.put(feedUnitKey, feedUnitKey);
    }
  }
}
