/*
 * Freezes a TrackSpecBuilder into a track: its segments become the inherited samples, and its
 * sources are copied into a new list.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * A track of a pipeline: its segments as the index's samples, and the sources they are read from.
 */
public final class TrackSpec extends TrackSamples {
    public final List<MediaSource> sources;

    public TrackSpec(TrackSpecBuilder builder) {
        super(builder.type);
        samples.addAll(builder.segments);
        // Because both lists are copied, later changes to the builder's lists do not reach this
        // spec.
        this.sources = new ArrayList<>(builder.sources);
    }
}
