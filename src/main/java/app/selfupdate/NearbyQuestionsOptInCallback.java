/*
 * Receives the opt-in query result for one NearbyQuestionsOptIn. On success it overwrites that
 * controller's optInStatus with the status parsed from the result. On failure it soft-reports the
 * error through the controller's logger and leaves the previous status in place.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLCrowdsourcingOptInStatus;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.base.ExtraObjectsMethodsForWeb;

public final class NearbyQuestionsOptInCallback implements GraphQLResultCallback {
    public final NearbyQuestionsOptIn optIn;

    public NearbyQuestionsOptInCallback(NearbyQuestionsOptIn nearbyQuestionsOptIn) {
        this.optIn = nearbyQuestionsOptIn;
    }

    @Override
    public final void onSuccess(Object result) {
        GraphQLResult graphQLResult = (GraphQLResult) result;
        // The casts assume that both the result data and the nested model are
        // GSTModelShape1S0000000. Any other shape throws ClassCastException.
        optIn.optInStatus = (GraphQLCrowdsourcingOptInStatus) ((GSTModelShape1S0000000) ((GSTModelShape1S0000000) graphQLResult.data).A5N(-816631278, GSTModelShape1S0000000.class, 1882880617)).A5S(-1976343538, GraphQLCrowdsourcingOptInStatus.A03);
    }

    @Override
    public final void onFailure(Throwable error) {
        optIn.logger.softReport(ExtraObjectsMethodsForWeb.$const$string(78), "Failed to load Nearby Questions Opt-in state", error);
    }
}
