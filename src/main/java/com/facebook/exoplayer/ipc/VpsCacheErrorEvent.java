package com.facebook.exoplayer.ipc;

/**
 * Sent by the video player service when the video cache failed.
 */
public final class VpsCacheErrorEvent extends VideoPlayerServiceEvent {
}
