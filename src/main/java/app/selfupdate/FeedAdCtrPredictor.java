/*
 * Supplies the CTR weight as FeedAdPredictor's server estimate and writes predictions into each
 * story's ranking state. makePredictionForStoriesV2 fetches client features once for the whole
 * batch, predicts each edge and applies the non-null results. It then records the batch time.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.List;

/**
 * Predicts the click-through of feed ads; the prediction is the story's sponsored reranking value.
 */
public final class FeedAdCtrPredictor extends FeedAdPredictor {
    public final boolean resetOnInvalidPrediction;

    public FeedAdCtrPredictor(Injector injector) {
        super(injector, 907000223L);
        // The gate is read once at construction, so a later gate change needs a new predictor.
        this.resetOnInvalidPrediction = ((GatekeeperStore) ExperimentProvider.get(injector)).getBoolean(907000224L);
    }

    @Override
    protected double serverEstimate(GraphQLFeedUnitEdge edge) {
        return edge.getCtrWeight();
    }

    public void setSponsoredRerankingValue(double value, ClientFeedUnitEdge edge) {
        applyRerankingValue(value, edge);
    }

    public void applyRerankingValue(double value, ClientFeedUnitEdge edge) {
        StoryRankingState state = stateOf(edge);
        // Edges without ranking state are skipped; the value and the changed flag are set together
        // under the state's lock.
        if (state != null) {
            synchronized (state) {
                state.mSponsoredRerankingValue = value;
                state.changed = true;
            }
        }
    }

    /** Predicts every edge of the batch with a server estimate. */
    public void makePredictionForStoriesV2(List edges) {
        List<Double> features = ((ClientFeaturesProvider) ServiceLocator.lookup(-1, 41542, injector))
                .getClientFeaturesForBatch((android.content.Context) ServiceLocator.lookup(-1, 41298, injector));
        for (Object edge : edges) {
            Double prediction = makePredictionForStory(features, (ClientFeedUnitEdge) edge);
            if (prediction != null) {
                applyRerankingValue(prediction, (ClientFeedUnitEdge) edge);
            }
        }
        // Recorded after the loop, even when no edge got a prediction.
        lastPredictionTime = ((Clock2) ServiceLocator.lookup(-1, 33585, injector)).now();
    }
}
