package com.facebook.exoplayer.ipc;

/**
 * Sent by the video player service when a prefetched entry was evicted from the cache.
 */
public final class VpsPrefetchCacheEvictEvent extends VideoPlayerServiceEvent {
}
