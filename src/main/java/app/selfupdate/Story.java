/*
 * Holds one ranked feed story. The edge and id are fixed at construction, while the seen flag,
 * model source, score, features and timestamp stay mutable and are filled in by callers
 * afterwards. getNode looks the node up on the edge on every call instead of storing it.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/**
 * A story of the client-ranked feed: its feed edge and node, id, whether it was seen, where its
 * ranking came from ({@link NetworkTypes#NETWORK} for a fresh network answer), its score, features
 * and creation time.
 */
public final class Story {
    public final GSTModelShape1S0000000 edge;
    public final String id;
    public boolean seen;
    public Integer modelSource;
    public double score;
    public long timestamp;
    public Object features;

    /**
     * Score and timestamp start at 0 and features at null until a caller such as StoryConverter
     * sets them.
     */
    public Story(GSTModelShape1S0000000 edge, String id, Integer modelSource) {
        this.edge = edge;
        this.id = id;
        this.modelSource = modelSource;
    }

    /** The story node under the edge (the edge itself when it has none). */
    public final GSTModelShape1S0000000 getNode() {
        GSTModelShape1S0000000 node = edge.A9t(StoryConverter.NODE);
        return node != null ? node : edge;
    }

    public final GSTModelShape1S0000000 getFeedEdge() {
        return edge;
    }
}
