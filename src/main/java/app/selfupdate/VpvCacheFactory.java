/*
 * Callers choose each cache's size limit and state key on every create call.
 */
package app.selfupdate;

/**
 * Makes the bounded caches that hold recently viewed feed items; stateKey names the cache's saved
 * state.
 */
public interface VpvCacheFactory {
  BoundedCache create(int maxSize, String stateKey);
}
