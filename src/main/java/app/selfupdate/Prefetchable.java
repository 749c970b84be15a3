/*
 * A single-method contract; the callback goes with every prefetch call.
 */
package app.selfupdate;

/**
 * Work that fetches ahead of need; answers whether it is done.
 */
public interface Prefetchable {
    boolean prefetch(PrefetchCallback callback);
}
