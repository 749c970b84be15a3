package com.facebook.exoplayer.ipc;

/**
 * Sent by the video player service when the video cache database is full.
 */
public final class VpsVideoCacheDatabaseFullEvent extends VideoPlayerServiceEvent {
}
