/*
 * Wraps a BoundedCache created by the config's factory and lists its latest values.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

public final class RecentVpvStore {
  public BoundedCache store;
  public final String stateKey;

  public RecentVpvStore(VpvCacheConfig cacheConfig) {
    this.stateKey = cacheConfig.stateKey;
    this.store = cacheConfig.cacheFactory.create(200, this.stateKey);
  }

  // Newest entries first, at most 120 of them.
  public final ImmutableList getRecentItems() {
    int i = 120;
    // Walks the snapshot from its last value backwards: with 150 values it returns indices 149
    // down to 30, and with 5 values all five in reverse.
    ArrayList arrayList = new ArrayList(this.store.snapshot().values());
    ImmutableList.Builder builder = new ImmutableList.Builder();
    for (int size = arrayList.size() - 1; size >= 0 && i > 0; i--) {
      builder.add(arrayList.get(size));
      size--;
    }
    return builder.build();
  }
}
