package com.facebook.exoplayer.ipc;

/**
 * Sent by the video player service when a manifest could not be parsed.
 */
public final class VpsManifestParseErrorEvent extends VideoPlayerServiceEvent {
}
