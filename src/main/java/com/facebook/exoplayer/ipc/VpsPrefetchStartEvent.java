package com.facebook.exoplayer.ipc;

/**
 * Sent by the video player service when a prefetch started.
 */
public final class VpsPrefetchStartEvent extends VideoPlayerServiceEvent {
}
