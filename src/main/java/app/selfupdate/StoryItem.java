/*
 * Immutable record of a stored story: id, feed edge, seen flag, ranking score and timestamp, all
 * fixed at construction and read as public fields.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/** A story as the story storage keeps it. */
public final class StoryItem {
    public final String id;
    public final GSTModelShape1S0000000 edge;
    public final boolean seen;
    public final double score;
    public final long timestamp;

    public StoryItem(String id, GSTModelShape1S0000000 edge, boolean seen, double score, long timestamp) {
        this.id = id;
        this.edge = edge;
        this.seen = seen;
        this.score = score;
        this.timestamp = timestamp;
    }
}
