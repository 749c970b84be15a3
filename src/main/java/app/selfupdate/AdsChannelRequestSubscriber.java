/*
 * Turns a GraphQL viewer response for the ads channel into feed edges, runs them through a result
 * processor and passes them to story callbacks, with an optional cache write of the processed
 * result. onNext parses the connection into a ParsedFeedResult, buildEdges wraps each parsed edge
 * through ClientEdgeFactory using flags and config held on the shared RequestState, and the edges
 * go into a FetchFeedResult tagged FetchSource.ADS_CHANNEL. onCompleted and onError both mark a
 * load timer and move the request tracker from INITIAL to FINISHED. All three callbacks read the
 * RequestState supplied at construction.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feed.FetchFeedResult;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.graphql.model.GraphQLViewer;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public final class AdsChannelRequestSubscriber implements RequestObserver {
    public final FeedRequest request;
    public final RequestState state;
    public final FetchFeedParams params;

    public AdsChannelRequestSubscriber(RequestState requestState, FeedRequest feedRequest, FetchFeedParams fetchFeedParams) {
        this.state = requestState;
        this.request = feedRequest;
        this.params = fetchFeedParams;
    }

    /**
     * Builds one client edge per parsed edge, in the same order; an empty edge list gives an empty
     * result. configEnabled is true when either optionEnabled or fallbackEnabled is set.
     */
    private ImmutableList buildEdges(ParsedFeedResult parsedFeedResult) {
        boolean configEnabled;
        boolean activeFlag;
        ImmutableList.Builder builder = ImmutableList.builder();
        FeedConfig feedConfig = this.state.config;
        if (feedConfig.optionEnabled || feedConfig.fallbackEnabled) {
            configEnabled = true;
        } else {
            configEnabled = false;
        }
        Iterator it = parsedFeedResult.edges.iterator();
        while (it.hasNext()) {
            GraphQLFeedUnitEdge graphQLFeedUnitEdge = (GraphQLFeedUnitEdge) it.next();
            // Flags are reread from state on every edge. activeFlag and activeExtraFlag are true
            // only when active is also set, so active=false with activeFlag=true still passes
            // false.
            EdgeFlags edgeFlags = this.state.flags;
            boolean baseFlag = edgeFlags.baseFlag;
            boolean active = edgeFlags.active;
            if (!active || !edgeFlags.activeFlag) {
                activeFlag = false;
            } else {
                activeFlag = true;
            }
            boolean activeExtraFlag = false;
            if (active && edgeFlags.activeExtraFlag) {
                activeExtraFlag = true;
            }
            ScopeState scopeState = this.state.scope;
            // The seventh and eighth factory arguments are fixed at true and null; the config and
            // the extras resolver are looked up from state.scope for each edge.
            builder.add(ClientEdgeFactory.create(graphQLFeedUnitEdge, baseFlag, activeFlag, configEnabled, activeExtraFlag, ((FreshFeedConfig) ServiceLocator.get(0, 41639, scopeState)).edgeConfig, true, null, ((EdgeExtrasResolver) ServiceLocator.get(1, 41596, scopeState)).resolve(graphQLFeedUnitEdge)));
        }
        return builder.build();
    }

    @Override
    public final void onCompleted() {
        // The timer mark comes before the try, so it is recorded even if the tracker update
        // throws.
        FeedLoadTimer feedLoadTimer = (FeedLoadTimer) ServiceLocator.get(2, 33019, this.state.scope);
        FeedLoadTimer.mark(feedLoadTimer, feedLoadTimer.completedMarker);
        Tracer.A03("AdsChannelRequestSubscriber.onCompleted");
        try {
            RequestState requestState = this.state;
            RequestTracker requestTracker = requestState.tracker;
            // Only INITIAL becomes FINISHED; a tracker already in any other status keeps it.
            if (requestTracker.state == RequestStatus.INITIAL) {
                requestTracker.state = RequestStatus.FINISHED;
            }
            Tracer.A02();
        } catch (Throwable throwable) {
            Tracer.A02();
            throw throwable;
        }
    }

    @Override
    public final void onError(Throwable error) {
        // Mirrors onCompleted but marks errorMarker; the error itself is not inspected or
        // rethrown.
        FeedLoadTimer feedLoadTimer = (FeedLoadTimer) ServiceLocator.get(2, 33019, this.state.scope);
        FeedLoadTimer.mark(feedLoadTimer, feedLoadTimer.errorMarker);
        Tracer.A03("AdsChannelRequestSubscriber.onError");
        try {
            RequestState requestState = this.state;
            RequestTracker requestTracker = requestState.tracker;
            if (requestTracker.state == RequestStatus.INITIAL) {
                requestTracker.state = RequestStatus.FINISHED;
            }
            Tracer.A02();
        } catch (Throwable throwable) {
            Tracer.A02();
            throw throwable;
        }
    }

    @Override
    public final void onNext(Object result) {
        ParsedFeedResult parsedFeedResult;
        GraphQLResult graphQLResult = (GraphQLResult) result;
        Tracer.A03("AdsChannelRequestSubscriber.onNext");
        try {
            ParseRequestContext parseRequestContext = this.state.parseContext;
            GraphQLViewer graphQLViewer = (GraphQLViewer) graphQLResult.data;
            GQLTypeModelWTreeShape1S0000000 connection;
            // A null viewer or null connection leaves parsedFeedResult null, which skips all
            // processing and callbacks without any report.
            if (graphQLViewer != null && (connection = graphQLViewer.AKZ()) != null) {
                GraphQLPageInfo pageInfo = connection.AM5(0);
                // A missing page info is replaced with a freshly built one, so the FetchFeedResult
                // never gets a null page info.
                if (pageInfo == null) {
                    pageInfo = GraphQLPageInfo.A00().A0r();
                }
                ImmutableList.Builder builder = new ImmutableList.Builder();
                // The clock is read once, so every unit in this response is stamped with the same
                // fetch time.
                long now = parseRequestContext.clock.now();
                ImmutableList edgeModels = connection.AMM(83);
                // A null edge list still yields a non-null ParsedFeedResult with zero edges, so
                // processing continues.
                if (edgeModels != null) {
                    int size = edgeModels.size();
                    for (int i = 0; i < size; i++) {
                        GQLTypeModelWTreeShape1S0000000 edgeModel = (GQLTypeModelWTreeShape1S0000000) edgeModels.get(i);
                        FeedUnit feedUnit = edgeModel.ALs(4);
                        // A null unit is not stamped but its edge is still built and added,
                        // carrying a null unit.
                        if (feedUnit != null) {
                            FeedUnitStamper.stampFetchTime(feedUnit, now);
                        }
                        // Copies fields one by one from the response edge model onto a fresh edge
                        // builder; the finished edge is appended in response order.
                        GQLTypeModelMBuilderShape0S0100000 edgeBuilder = GraphQLFeedUnitEdge.A00();
                        edgeBuilder.A0x(feedUnit);
                        edgeBuilder.A1D(edgeModel.AMN(244), 2);
                        edgeBuilder.A1D(edgeModel.AMN(913), 10);
                        edgeBuilder.A1D(edgeModel.AMN(225), 1);
                        ((TreeModelBuilder) edgeBuilder).setModelField(-1548326239, edgeModel.AKZ(84));
                        ((TreeModelBuilder) edgeBuilder).setValueField(-1569090195, edgeModel.AKm());
                        edgeBuilder.A1D(edgeModel.AMN(347), 4);
                        edgeBuilder.A1E(edgeModel.AMO(202), 5);
                        edgeBuilder.A0v(edgeModel.AKa(244), 2);
                        edgeBuilder.A0v(edgeModel.AKa(245), 3);
                        edgeBuilder.A0v(edgeModel.AKa(253), 4);
                        ((TreeModelBuilder) edgeBuilder).setValueField(50511102, edgeModel.AKz());
                        edgeBuilder.A0v(edgeModel.AKa(8), 0);
                        edgeBuilder.A18(edgeModel.AML(166), 7);
                        edgeBuilder.A18(edgeModel.AML(167), 8);
                        edgeBuilder.A0v(edgeModel.AKa(264), 5);
                        edgeBuilder.A1D(edgeModel.AMN(922), 11);
                        edgeBuilder.A0w(edgeModel.AKb(60), 2);
                        builder.add(edgeBuilder.A0i());
                    }
                }
                parsedFeedResult = new ParsedFeedResult(builder.build(), pageInfo, null);
            } else {
                parsedFeedResult = null;
            }
            if (parsedFeedResult != null) {
                FetchFeedParams fetchFeedParams = this.params;
                // buildEdges runs twice on the same parsed result, giving one list for the
                // processor and a separate one for the callbacks.
                ImmutableList processorEdges = buildEdges(parsedFeedResult);
                ImmutableList.Builder edgesBuilder = ImmutableList.builder();
                Iterator it = processorEdges.iterator();
                while (it.hasNext()) {
                    // Each element is cast to GraphQLFeedUnitEdge, so a factory result of another
                    // type throws ClassCastException here.
                    edgesBuilder.add((GraphQLFeedUnitEdge) it.next());
                }
                // The request start time is passed through so the result carries when this request
                // began.
                FetchFeedResult fetchFeedResult = new FetchFeedResult(-1, fetchFeedParams, edgesBuilder.build(), parsedFeedResult.pageInfo, FetchSource.ADS_CHANNEL, this.request.startTime);
                FetchFeedResult processedResult = this.state.resultProcessor.process(fetchFeedResult);
                ImmutableList callbackEdges = buildEdges(parsedFeedResult);
                // Callbacks only see non-empty lists; with a null callbacks object nothing is
                // reported and no cache write happens.
                if (!callbackEdges.isEmpty()) {
                    FeedStoryCallbacks feedStoryCallbacks = this.state.callbacks;
                    if (feedStoryCallbacks != null) {
                        feedStoryCallbacks.onFeedParsed(callbackEdges, 17, this.request);
                        if (((GatekeeperStore) this.state.gate.gatekeeperStore).isEnabled(285009735062197L)) {
                            CacheCoordinator cacheCoordinator = this.state.cacheCoordinator;
                            // The cache write needs the processed result's nested status still at
                            // INITIAL and a non-empty A02.
                            if (processedResult.A03.A0F.A01.A00 == RequestStatus.INITIAL && !processedResult.A02.isEmpty()) {
                                ((FeedCacheWriter) ServiceLocator.get(0, 41601, cacheCoordinator.scope)).write(processedResult);
                            }
                        }
                    }
                }
            }
        } finally {
            // Runs even when parsing or processing throws, so A02 follows the A03 call above on
            // every path.
            Tracer.A02();
        }
    }
}
