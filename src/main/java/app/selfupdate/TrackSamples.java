/*
 * A media type paired with a sample list that starts empty and is filled by callers through the
 * public list.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * One track of a media index: its media type and its segments in the order they were added.
 */
public class TrackSamples {
    public final MediaType id;
    public final List samples = new ArrayList();

    public TrackSamples(MediaType id) {
        this.id = id;
    }
}
