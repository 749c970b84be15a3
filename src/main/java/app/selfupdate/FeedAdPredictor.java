/*
 * Turns a server probability estimate for a feed ad edge into a client prediction by scaling it
 * with the mean of the client's numeric features. Subclasses supply serverEstimate, and stateOf
 * looks up an edge's ranking state by its story id.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.List;
import java.util.Map;

/**
 * Predicts how likely the user acts on a feed ad from the server's estimate and the client's
 * features: the estimate scaled by the features' mean (from half to all of it). Predictions are
 * kept in the stories' ranking state.
 */
public abstract class FeedAdPredictor {
    public final Injector injector;
    public final boolean enabled;
    public boolean isFirstPrediction = true;
    public long lastPredictionTime;
    /** The values of the last batch, by edge key. */
    public Map rerankingValues;

    protected FeedAdPredictor(Injector injector, long enabledKey) {
        this.injector = injector;
        // The field is final, so the gate's value at construction holds for the life of the
        // predictor.
        this.enabled = ((GatekeeperStore) ExperimentProvider.get(injector)).getBoolean(enabledKey);
    }

    /** The server's estimate of the edge (0 to 1). */
    protected abstract double serverEstimate(GraphQLFeedUnitEdge edge);

    /** The prediction, or null when the server gave no estimate. */
    public Double makePredictionForStory(List clientFeatures, ClientFeedUnitEdge edge) {
        double estimate = serverEstimate((GraphQLFeedUnitEdge) edge);
        // A zero or negative estimate counts as no estimate, so the caller gets null instead of a
        // number.
        if (estimate <= 0) {
            return null;
        }
        double sum = 0;
        for (Object feature : clientFeatures) {
            sum += ((Number) feature).doubleValue();
        }
        // Each feature must be a Number or the cast throws. Example: estimate 0.4 with features
        // 0.2 and 0.6 gives mean 0.4 and prediction 0.4 × 0.7 = 0.28. With no features the mean is
        // 1, so the whole estimate comes back.
        double mean = clientFeatures.isEmpty() ? 1 : sum / clientFeatures.size();
        return estimate * (0.5 + 0.5 * mean);
    }

    protected final StoryRankingState stateOf(ClientFeedUnitEdge edge) {
        // The edge must be a GraphQLFeedUnitEdge for the cast, and the state is keyed by its story
        // id.
        return ((StoryRankingStore) ServiceLocator.lookup(-1, 41551, injector)).getByStoryId(((GraphQLFeedUnitEdge) edge).getStoryId());
    }
}
