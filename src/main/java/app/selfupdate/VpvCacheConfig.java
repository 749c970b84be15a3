/*
 * Settings from which RecentVpvStore reads its state key and cache factory.
 */
package app.selfupdate;

public final class VpvCacheConfig {
  public String cacheName = "GeneralRecentVpvs";
  public VpvCacheFactory cacheFactory;
  public String stateKey;
}
