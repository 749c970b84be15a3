// Stands in for com.google.android.exoplayer2.source.TrackGroupArray (ExoPlayer), which no registry here serves.
package com.google.android.exoplayer2.source;

/**
 * The groups of tracks a media source exposes, as a player tells its listeners.
 */
public final class TrackGroupArray {
}
