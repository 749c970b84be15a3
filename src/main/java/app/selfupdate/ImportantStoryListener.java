/*
 * Handles the result of the important-story subscription. It digs a story out of the response,
 * checks for the string logged as its dedup key, and builds a feed unit edge from the response's
 * fields. It then hands the edge to the story inserter of every registered listener. Funnel
 * markers keyed by the story id's hash record the story as received, then dropped or fetched. All
 * of this runs under the handler's monitor, so other code that locks the handler can't change its
 * listener list midway.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLBumpReason;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.modelutil.GQLTypeModelEdgeBuilder;
import com.facebook.graphql.modelutil.GQLTypeModelFieldBuilder;
import com.facebook.graphql.modelutil.GQLTypeModelWithTree;
import com.facebook.graphservice.modelutil.GSTModel;
import com.facebook.liveset.feed.ImportantStoryWithVpvHandler;

import java.util.List;

public final class ImportantStoryListener implements Callback2 {
    public final ImportantStoryWithVpvHandler handler;

    public ImportantStoryListener(ImportantStoryWithVpvHandler importantStoryWithVpvHandler) {
        this.handler = importantStoryWithVpvHandler;
    }

    @Override
    public final void onSuccess(Object result) {
        // A null response is ignored silently and nothing is logged.
        GSTModel response = (GSTModel) result;
        if (response != null) {
            ImportantStoryWithVpvHandler importantStoryWithVpvHandler = this.handler;
            // The handler is the shared lock for this whole callback, and the inner synchronized
            // block on the same object re-enters it because Java monitors are reentrant.
            synchronized (importantStoryWithVpvHandler) {
                // Descends through two nested model fields to reach the story result, and every
                // later field read comes from this object.
                GSTModel storyResult = (GSTModel) ((GSTModel) response.getModelField(
                        -2014706443, GSTModel.class, -271532957)).getModelField(
                        -1628512248, GSTModel.class, -1552178978);
                FeedUnit feedUnit;
                // The assignment inside the condition runs only when storyResult is non-null, so
                // both a missing result and a missing feed unit take the empty-result log path.
                if (storyResult == null || (feedUnit = storyResult.getFeedUnit(2)) == null) {
                    importantStoryWithVpvHandler.logger.logFormatted("important story empty result", null);
                } else {
                    // The cast assumes the feed unit at index 2 is a story, and the same unit is
                    // read again as the edge node further down.
                    String storyId = ((GraphQLStory) feedUnit).getStoryId();
                    importantStoryWithVpvHandler.logger.logFormatted("important story received: %s", storyId);
                    // A null id can't serve as a funnel key, so that case only logs the whole
                    // result.
                    if (storyId != null) {
                        LiveFeedFunnelSession liveFeedFunnelSession = new LiveFeedFunnelSession(
                                ((LiveFeedProviderHolder) ServiceLocator.get(1, 41410, importantStoryWithVpvHandler.scopeState)).providerHolder,
                                FunnelEvents.LIVE_STORY_ADDED);
                        // The id's String hash, widened to long, is the funnel instance key, and
                        // the inserter and seen logger add their markers under the same key, so
                        // for "ab" every stage uses 97*31+98 = 3105.
                        long hashCode = storyId.hashCode();
                        liveFeedFunnelSession.funnelLogger.startFunnelWithStart(
                                liveFeedFunnelSession.funnelSession,
                                hashCode);
                        liveFeedFunnelSession.funnelLogger.addFunnelMarkerWithStart(
                                liveFeedFunnelSession.funnelSession,
                                hashCode, "received");
                        // Without this string the story is marked dropped and its funnel is
                        // cancelled, so no edge is built and no inserter is called.
                        if (storyResult.getStringAt(139) == null) {
                            importantStoryWithVpvHandler.logger.logFormatted("important story with no dedup key: %s", storyId);
                            LiveFeedFunnelSession liveFeedFunnelSession2 = new LiveFeedFunnelSession(
                                    ((LiveFeedProviderHolder) ServiceLocator.get(1, 41410, importantStoryWithVpvHandler.scopeState)).providerHolder,
                                    FunnelEvents.LIVE_STORY_ADDED);
                            liveFeedFunnelSession2.funnelLogger.addFunnelMarkerWithStart(
                                    liveFeedFunnelSession2.funnelSession,
                                    hashCode, "dropped");
                            liveFeedFunnelSession2.funnelLogger.cancelFunnel(liveFeedFunnelSession2.funnelSession);
                        } else {
                            // A fresh session object is built for each marker, but all of them use
                            // the same provider and event type, so they feed one funnel.
                            LiveFeedFunnelSession liveFeedFunnelSession3 = new LiveFeedFunnelSession(
                                    ((LiveFeedProviderHolder) ServiceLocator.get(1, 41410, importantStoryWithVpvHandler.scopeState)).providerHolder,
                                    FunnelEvents.LIVE_STORY_ADDED);
                            liveFeedFunnelSession3.funnelLogger.addFunnelMarkerWithStart(liveFeedFunnelSession3.funnelSession, hashCode, "fetched");
                            importantStoryWithVpvHandler.logger.logFormatted("important story fetched: %s", storyId);
                            // Extra info may be null, and the typed sub-model below falls back to
                            // null strings and -1 in that case.
                            GSTModel extraInfo = (GSTModel) storyResult.getModelField(
                                    -2020953226, GSTModel.class, -301413303);
                            GraphQLStory graphQLStory = (GraphQLStory) storyResult.getFeedUnit(2);
                            // The edge copies the response's scalar fields into fixed builder
                            // slots, and the string at 139 that gated this branch becomes edge
                            // string slot 2.
                            GQLTypeModelEdgeBuilder edgeBuilder = GraphQLFeedUnitEdge.newBuilder();
                            edgeBuilder.setNode(graphQLStory);
                            edgeBuilder.setString(storyResult.getStringAt(139), 2);
                            edgeBuilder.setString(storyResult.getStringAt(481), 10);
                            // Every pushed edge gets the same literal cursor, so cursor values
                            // can't tell pushed edges apart.
                            edgeBuilder.setString("synthetic_cursor", 1);
                            edgeBuilder.setDoubleField(-1548326239, storyResult.getDoubleValue(-1548326239));
                            edgeBuilder.setString(storyResult.getStringField(-616101689), 4);
                            edgeBuilder.setEnumField(-1569090195, storyResult.getEnumField(-1569090195,
                                    GraphQLBumpReason.UNSET_OR_UNRECOGNIZED_ENUM_VALUE));
                            edgeBuilder.setBoolean(storyResult.getBooleanValue(2026069788), 5);
                            edgeBuilder.setInt(storyResult.getIntValue(1901073591), 2);
                            edgeBuilder.setInt(storyResult.getIntValue(-1144040843), 3);
                            edgeBuilder.setEnumField(50511102, storyResult.getEnumField(50511102,
                                    GraphQLFeedStoryCategory.UNSET_OR_UNRECOGNIZED_ENUM_VALUE));
                            edgeBuilder.setInt(storyResult.getIntValue(1755298511), 0);
                            // Builds the nested typed model from extraInfo and attaches it as
                            // model slot 7 of the edge.
                            GQLTypeModelFieldBuilder fieldBuilder = GQLTypeModelWithTree.newTypedBuilder(7);
                            fieldBuilder.putString(extraInfo == null ? null : extraInfo.getStringAt(420), 27);
                            fieldBuilder.putString(extraInfo == null ? null : extraInfo.getStringAt(357), 20);
                            fieldBuilder.putInt(extraInfo == null ? -1 : extraInfo.getIntField(161), 21);
                            edgeBuilder.setModel(fieldBuilder.buildModel(15), 7);
                            GraphQLFeedUnitEdge edge = edgeBuilder.build();
                            synchronized (importantStoryWithVpvHandler) {
                                // A single built edge instance goes to every listener, so all
                                // inserters receive the same object.
                                for (LiveSubscriberWrapper liveSubscriberWrapper : (List<LiveSubscriberWrapper>) importantStoryWithVpvHandler.listeners) {
                                    LiveStoryInserter inserter = liveSubscriberWrapper.subscriber.storyInserter;
                                    // Subscribers that have no inserter yet are skipped, and the
                                    // edge is not queued for them.
                                    if (inserter != null) {
                                        inserter.handleItemAdd(edge);
                                    }
                                }
                            }
                        }
                    } else {
                        importantStoryWithVpvHandler.logger.logFormatted(
                                "important story id not found: %s",
                                storyResult);
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Throwable th) {
        // Failures are only logged through the handler's logger, and nothing here retries the
        // subscription.
        this.handler.logger.logError("important story subscription failure", th);
    }
}
