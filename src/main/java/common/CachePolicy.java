/*
 * Has a single policy, network-only, which skips the cache.
 */
package common;

/**
 * How a video service query uses the cache; the player's licence queries always go to the network.
 */
public enum CachePolicy {
    NETWORK_ONLY
}
