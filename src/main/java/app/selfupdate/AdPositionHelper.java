/*
 * Reads the minimum ad position from the experiment config once, at construction, and builds the
 * checker from it.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/** The story keys and ad placement rules of the client-ranked feed, with its experiments. */
public final class AdPositionHelper {
    public static final long MIN_AD_POSITION = 2306132288146515406L;

    public final ExperimentConfigHolder experimentHolder;
    public final AdPositionChecker positionChecker;

    public AdPositionHelper(Injector injector) {
        this.experimentHolder = new ExperimentConfigHolder(injector);
        this.positionChecker =
                new AdPositionChecker((int) experimentHolder.experimentConfig.getLong(MIN_AD_POSITION, 0));
    }

    /** A feed edge's key: its story node's id. */
    public static String storyKey(GSTModelShape1S0000000 edge) {
        GSTModelShape1S0000000 node = edge.A9t(StoryConverter.NODE);
        // Falls back to the edge's own id when the edge has no node.
        return (node != null ? node : edge).AA9(StoryConverter.ID);
    }
}
