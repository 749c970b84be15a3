/*
 * Fixes the query id to "LivingRoomReplaySubscription"; variables are added later through the
 * inherited setters.
 */
package app.selfupdate;

/** The living room's subscription to its replay's new items. */
public final class GraphQLReplaySubscriptionParams extends GraphQLParams {
    public GraphQLReplaySubscriptionParams() {
        super("LivingRoomReplaySubscription");
    }
}
