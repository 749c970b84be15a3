/*
 * Keeps two maps copied from a builder: track keys to TrackSamples, and track keys to sample
 * lists, which sortSamples rebuilds from each track's samples.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public final class TrackIndex {
    public HashMap sortedSamples;
    public boolean sorted;
    public HashMap tracks;

    public TrackIndex(TrackIndexBuilder builder) {
        this.tracks = new HashMap();
        this.tracks.putAll(builder.tracks);
        this.sortedSamples = new HashMap();
        this.sortedSamples.putAll(builder.samples);
    }

    // Sorts each track's segments by start time, only once.
    public static void sortSamples(TrackIndex args) {
        // Repeat calls return at once; nothing here resets the flag, so samples added afterwards
        // stay unsorted.
        if (args.sorted) {
            return;
        }

        for (TrackSamples track : (Collection<TrackSamples>) args.tracks.values()) {
            // Sorts a copy, leaving the track's own sample collection in its original order.
            ArrayList list = new ArrayList(track.samples);
            Collections.sort(list, TimeComparator.INSTANCE);
            // Keyed by track.id, replacing whatever list the builder supplied for that track.
            args.sortedSamples.put(track.id, list);
        }

        args.sorted = true;
    }
}
