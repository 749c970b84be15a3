/*
 * Holds a representation's segment list and works out the gaps between neighbouring segments,
 * shifted into absolute time.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.ParcelableTimeRange;

import java.util.ArrayList;
import java.util.List;

/**
 * One representation of an adaptation set: its segments, each a time range in milliseconds from
 * the manifest's presentation time, in order.
 */
public final class Representation {
    public final List<ParcelableTimeRange> segments;

    public Representation(List<ParcelableTimeRange> segments) {
        this.segments = segments;
    }

    /**
     * The holes between consecutive segments, as times from the given presentation time on (a
     * segment that starts after the previous one ends leaves a gap between them).
     */
    public List<ParcelableTimeRange> getGaps(long presentationTimeMs) {
        List<ParcelableTimeRange> gaps = new ArrayList<>();
        // The loop starts at 1 so that each segment is compared with the one before it; with fewer
        // than two segments the list stays empty.
        for (int i = 1; i < segments.size(); i++) {
            long previousEnd = segments.get(i - 1).endTime;
            long start = segments.get(i).startTime;
            // Only a strict hole counts, so touching or overlapping segments add nothing. For
            // example, segments 0–1000 and 1500–2000 at presentation time 10000 give one gap,
            // 11000–11500.
            if (start > previousEnd) {
                gaps.add(new ParcelableTimeRange(presentationTimeMs + previousEnd, presentationTimeMs + start));
            }
        }
        return gaps;
    }
}
