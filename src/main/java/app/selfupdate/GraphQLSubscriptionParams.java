/*
 * Params preset with the query id "LivingRoomSubscription"; variables come from the inherited
 * setters.
 */
package app.selfupdate;

/** The living room's subscription to its video's live updates. */
public final class GraphQLSubscriptionParams extends GraphQLParams {
    public GraphQLSubscriptionParams() {
        super("LivingRoomSubscription");
    }
}
