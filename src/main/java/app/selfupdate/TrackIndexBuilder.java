/*
 * Registers tracks in two maps keyed by media type: one holds the track itself, the other holds
 * the same sample list object that track holds.
 */
package app.selfupdate;

import java.util.HashMap;

/**
 * Collects the tracks of a TrackIndex, each keyed by its media type with its segment list.
 */
public class TrackIndexBuilder {
    public final HashMap tracks = new HashMap();
    public final HashMap samples = new HashMap();

    /**
     * A repeated type replaces both entries; returning this lets adds be chained.
     */
    public TrackIndexBuilder add(TrackSamples track) {
        tracks.put(track.id, track);
        samples.put(track.id, track.samples);
        return this;
    }
}
