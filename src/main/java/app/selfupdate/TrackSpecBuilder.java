/*
 * Staging for a TrackSpec: the type is fixed when the builder is made, and callers append to the
 * public source and segment lists before handing the builder to TrackSpec, which copies them.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a track's media type, the sources it reads and its segments before
 * {@link TrackSpec} takes them.
 */
public final class TrackSpecBuilder {
    public final MediaType type;
    public final List<MediaSource> sources = new ArrayList<>();
    public final List<TrackSegment> segments = new ArrayList<>();

    public TrackSpecBuilder(MediaType type) {
        this.type = type;
    }
}
