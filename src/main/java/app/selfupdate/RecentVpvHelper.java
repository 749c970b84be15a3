/*
 * Keeps recently viewed StoryRef entries in a bounded store whose cache name and state key are
 * built from the index i, so each index gets its own state key.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class RecentVpvHelper implements RecentVpvCache {
  public final RecentVpvStore cache;

  public RecentVpvHelper(VpvCacheFactory cacheFactory, int i) {
    VpvCacheConfig cacheConfig = new VpvCacheConfig();
    cacheConfig.cacheName = StringUtils2.appendInt("RecentVPVsCache-", i);
    cacheConfig.cacheFactory = cacheFactory;
    cacheConfig.stateKey =
        StringUtils2.appendInt("recent_crf_vpv_state_", i);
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
  public final void cacheItems(List vpvs) {
    // Lists that ListUtil.isEmpty rejects add nothing. Entries are keyed by StoryRef.key, so a
    // later entry with the same key replaces the earlier one.
    if (!ListUtil.isEmpty(vpvs)) {
      for (Object next : vpvs) {
        StoryRef entry = (StoryRef) next;
        cache.store.put(entry.key, entry);
      }
    }
  }
}
