/*
 * Reads fields from a network edge tree by ids that are named once at class load, and builds a
 * Story with source NETWORK. Id and creation time come from the edge's node when it has one and
 * from the edge itself otherwise, matching Story.getNode. Score and features are always read from
 * the edge.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;

/** Makes a {@link Story} of a feed edge from the network: its node's id, score and time. */
public final class StoryConverter {
    public static final int NODE = TreeJNI.nameField("node");
    public static final int ID = TreeJNI.nameField("id");
    public static final int SCORE = TreeJNI.nameField("ranking_score");
    public static final int FEATURES = TreeJNI.nameField("ranking_features");
    public static final int CREATION_TIME = TreeJNI.nameField("creation_time");

    private StoryConverter() {
    }

    /**
     * The edge must be a GSTModelShape1S0000000, or the cast throws.
     */
    public static Story convert(Object edge, FeedType feedType) {
        GSTModelShape1S0000000 tree = (GSTModelShape1S0000000) edge;
        GSTModelShape1S0000000 node = tree.A9t(NODE);
        Story story = new Story(tree, (node != null ? node : tree).AA9(ID), NetworkTypes.NETWORK);
        Object score = tree.AA8(SCORE);
        // A missing or non-numeric score becomes 0: an integer 7 becomes 7.0, and a string becomes
        // 0.
        story.score = score instanceof Number ? ((Number) score).doubleValue() : 0;
        story.features = tree.AA8(FEATURES);
        story.timestamp = (node != null ? node : tree).A5Y(CREATION_TIME);
        return story;
    }
}
