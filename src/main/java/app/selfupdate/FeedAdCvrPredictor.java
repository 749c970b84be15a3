/*
 * The conversion counterpart of the CTR predictor: the server estimate is the edge's CVR weight.
 * setSponsoredCVRRerankingValue stores a value in the story's ranking state and marks it changed.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

/**
 * Predicts the conversion of feed ads; the prediction is the story's sponsored CVR reranking value.
 */
public final class FeedAdCvrPredictor extends FeedAdPredictor {
    public FeedAdCvrPredictor(Injector injector) {
        super(injector, 907000225L);
    }

    @Override
    protected double serverEstimate(GraphQLFeedUnitEdge edge) {
        return edge.getCvrWeight();
    }

    public void setSponsoredCVRRerankingValue(double value, ClientFeedUnitEdge edge) {
        StoryRankingState state = stateOf(edge);
        // With no ranking state for the edge, the value is dropped.
        if (state != null) {
            synchronized (state) {
                state.mSponsoredCVRRerankingValue = value;
                state.changed = true;
            }
        }
    }
}
