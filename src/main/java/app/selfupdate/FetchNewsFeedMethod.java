/*
 * Turns a feed fetch request into GraphQL query parameters, and turns the server's viewer response
 * back into a list of render edges. addAdditionalQueryParams, reached through applyFetchParams,
 * writes device state, location, recent viewport records, client feed state, cached-edge data and
 * page sizes into a QueryParamsBuilder, and gatekeeper checks switch most of those parts on or
 * off. buildResult runs after the fetch. It picks the debug feed or the regular news feed, and for
 * eligible edges it swaps in a unit found locally by dedup key. It then rebuilds each edge with
 * extra fields chosen by feature flags. Both methods resolve their collaborators on demand through
 * the shared ScopeState and read the same gatekeeper store.
 */
package app.selfupdate;

import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feed.Vpv;
import com.facebook.api.feedtype.FeedType;
import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.debug.feed.DebugFeedConfig;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.freshfeed.collection.FreshFeedOrganicCollection;
import com.facebook.feed.freshfeed.skipmaterialization.ClientEdgeMetaData;
import com.facebook.feed.logging.viewport.RecentVpvsHelper;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.calls.GenericCallInput;
import com.facebook.graphql.calls.GraphQlCallInput;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.enums.GraphQLStoryAttachmentStyle;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedback;
import com.facebook.graphql.model.GraphQLNewsFeedEdge;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.model.GraphQLStoryAttachment;
import com.facebook.graphql.model.GraphQLViewer;
import com.facebook.graphql.model.NewsFeedEdge;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GenericModelBuilder;
import com.facebook.graphql.modelutil.GenericModelBuilderWithRef;
import com.facebook.graphql.modelutil.GenericTreeModel;
import com.facebook.graphql.modelutil.TreeModelWithRef;
import com.facebook.inject.GenericAssistedProvider;
import com.facebook.jni.HybridData;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.base.Function;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Iterables;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Request building and response parsing sit on one fetch method, so both sides share the gate
 * checks. For example, the server-at-stream pair is sent as a parameter here and also decides how
 * a missing page info is filled in when results are parsed.
 */
public final class FetchNewsFeedMethod extends BaseFetchMethod {
    public final GenericAssistedProvider provider;
    /**
     * The lookup state handed to ServiceLocator.get for every collaborator this class resolves
     * itself, together with a slot index and an id. The constructor builds it, but the field is
     * not final.
     */
    public ScopeState injector;
    public final Clock2 clock;
    public final ErrorReporter2 errorReporter;
    /**
     * Each use casts this to GatekeeperStore and queries a numeric gate id. Gate values are read
     * anew on every call rather than stored here.
     */
    public final ExperimentGate gatekeeperStore;
    /**
     * The same data source is also handed to the superclass constructor; this class keeps its own
     * reference.
     */
    public final FeedDataSource dataSource;

    /**
     * The constructor only stores its arguments and wraps the injector. No service is resolved
     * until one of the methods runs.
     */
    public FetchNewsFeedMethod(
            Injector injector,
            ExperimentGate experimentGate,
            Clock2 clock,
            ErrorReporter2 errorReporter,
            FeedDataSource feedDataSource) {
        super(feedDataSource);
        this.injector = new ScopeState(25, injector);
        this.provider = new GenericAssistedProvider(injector, 662);
        this.clock = clock;
        this.errorReporter = errorReporter;
        this.gatekeeperStore = experimentGate;
        this.dataSource = feedDataSource;
    }

    /** Adds the fetch's parameters to the query. */
    public static void applyFetchParams(FetchNewsFeedMethod fetchNewsFeedMethod, GraphQLParams query, FetchFeedParams fetchFeedParams) {
        // Wraps the raw query in a fresh QueryParamsBuilder and delegates. The builder is not kept
        // once the call returns.
        addAdditionalQueryParams(fetchNewsFeedMethod, new QueryParamsBuilder(query), fetchFeedParams);
    }

    /**
     * Writes the optional fetch parameters in a fixed order. The first traced block covers
     * battery, connection class, common params, viewer coordinates, client query id, recent VPVs,
     * end-of-feed opt-out, several gate flags and client feed state. After it come cached story
     * and ad data, first-fetch sizes, the page count and the remaining flags. Each traced section
     * stops its tracer in a finally block, so an exception still closes the trace. A later put of
     * an existing key, such as refresh_mode_param, takes the place of the earlier one only if the
     * builder works that way.
     */
    public static void addAdditionalQueryParams(FetchNewsFeedMethod fetchNewsFeedMethod, QueryParamsBuilder builder, FetchFeedParams fetchFeedParams) {
        // Used as a boolean: 1 means the charge state counts as charging.
        int charging;
        Tracer.startTracer("FetchNewsFeedMethod.addAdditionalQueryParams");
        try {
            // Resolved up front, but used only by the viewer-coordinates section below.
            FeedQueryParams feedQueryParams = (FeedQueryParams) ServiceLocator.get(0, 25000, fetchNewsFeedMethod.injector);
            BatteryStateReader batteryStateReader = (BatteryStateReader) ServiceLocator.get(2, 9586, fetchNewsFeedMethod.injector);
            Tracer.startTracer("FetchFeedQueryUtil.addBatteryContextParams");
            try {
                BatteryChargeState chargeState = batteryStateReader.getChargeState();
                float level = batteryStateReader.getLevel();
                // The battery context is dropped only when both parts are unknown. A known state
                // with level -1 still yields {is_charging:"false"} or {is_charging:"true"}, and an
                // unknown state with a known level yields just the level.
                if (!(chargeState == BatteryChargeState.UNKNOWN && level == -1.0f)) {
                    StringWriter stringWriter = new StringWriter(40);
                    // StringWriter.write(int) writes one character; code 123 is the opening brace,
                    // closed by the '}' appended at the end.
                    stringWriter.write(123);
                    if (chargeState != BatteryChargeState.UNKNOWN) {
                        // A state whose ordinal is 3, 4 or 5 counts as charging; every other known
                        // state reports "false".
                        switch (chargeState.ordinal()) {
                            case 3:
                            case 4:
                            case 5:
                                charging = 1;
                                break;
                            default:
                                charging = 0;
                                break;
                        }
                        stringWriter.write("is_charging:");
                        stringWriter.write(charging != 0 ? "\"true\"" : "\"false\"");
                    }
                    if (level != -1.0f) {
                        if (chargeState != BatteryChargeState.UNKNOWN) {
                            // Character code 44 is a comma. It is written only when is_charging
                            // was written, so the output never starts with a separator. For
                            // example, a charging ordinal with level 0.5f gives
                            // {is_charging:"true",battery_level:50}.
                            stringWriter.write(44);
                        }
                        stringWriter.write("battery_level:");
                        // The level is scaled to a percentage and truncated by the int cast, so
                        // 0.999f becomes 99, not 100.
                        stringWriter.write(String.valueOf((int) (100.0f * level)));
                    }
                    stringWriter.append('}');
                    builder.putString("battery_context", stringWriter.toString());
                }
            } finally {
                Tracer.stopTracer();
            }
            Tracer.startTracer("FetchFeedQueryUtil.addClientRankingFeaturesParams");
            Tracer.stopTracer();
            FbDataConnectionManager connectionManager = (FbDataConnectionManager) ServiceLocator.get(3, 41568, fetchNewsFeedMethod.injector);
            Tracer.startTracer("FetchFeedQueryUtil.addConnectionClassParams");
            try {
                ConnectionQuality connectionQuality = connectionManager.getConnectionQuality();
                // An unknown connection quality leaves connection_class out; any other value is
                // sent in its toString form.
                if (!ConnectionQuality.UNKNOWN.equals(connectionQuality)) {
                    builder.putString("connection_class", connectionQuality.toString());
                }
            } finally {
                Tracer.stopTracer();
            }
            // Shared parameters come from FeedQueryParams. The second AnalyticsConstants key
            // passed here is the same key that the end-of-feed branch below can overwrite with an
            // empty string.
            FeedQueryParams.addCommonParams(builder, fetchFeedParams, AnalyticsConstants.$const$string(481), AnalyticsConstants.$const$string(118));
            Tracer.startTracer("FetchFeedQueryUtil.addViewerCoordinatesParams");
            try {
                // Coordinates are read only when location access is allowed. getLocation is given
                // the largest long and float values as its limits, and a null result writes none
                // of the four location keys.
                if (((LocationAccessChecker) feedQueryParams.appSessionInfoProvider.get()).isLocationAllowed()) {
                    GeoPoint location = ((LocationReader) feedQueryParams.locationProvider.get()).getLocation(Long.MAX_VALUE, Float.MAX_VALUE, "FetchFeedQueryUtil");
                    if (location != null) {
                        builder.putNumber(AnalyticsConstants.$const$string(697), location.getLatitude());
                        builder.putNumber(AnalyticsConstants.$const$string(698), location.getLongitude());
                        builder.putNumber("location_accuracy_meters", location.getAccuracyMeters());
                        // The location age is converted from milliseconds to whole seconds by
                        // truncation, so 2500 ms is sent as 2.
                        builder.putNumber("location_age_seconds", TimeUnit.MILLISECONDS.toSeconds(((LocationAgeCalculator) feedQueryParams.locationAgeProvider.get()).getAgeMillis(location)));
                    }
                }
            } finally {
                Tracer.stopTracer();
            }
            // Written whether or not the params carry a value.
            builder.putString("client_query_id", fetchFeedParams.clientQueryId);
            RecentVpvsHelper recentVpvsHelper = (RecentVpvsHelper) ServiceLocator.get(7, 9830, fetchNewsFeedMethod.injector);
            // This loop updates the Vpv objects in place. It must finish before the transform
            // below, which reads vpv.token and vpv.syncIndex.
            ImmutableList<Vpv> immutableList = fetchFeedParams.recentVpvs;
            if (immutableList != null) {
                Iterator it = immutableList.iterator();
                while (it.hasNext()) {
                    Vpv vpv = (Vpv) it.next();
                    // With this gate on, a Vpv flagged skipTokenLookup keeps whatever token and
                    // sync index it already had.
                    if (((GatekeeperStore) recentVpvsHelper.gatekeeperStore).isEnabled(284275295915817L) && vpv.skipTokenLookup) {
                        continue;
                    }
                    String tokenKey = vpv.tokenKey;
                    if (tokenKey != null) {
                        TokenLookup tokenLookup = (TokenLookup) ServiceLocator.get(2, 26712, recentVpvsHelper.tokenCacheProvider);
                        TokenEntry tokenEntry;
                        String token;
                        // On a cache miss the token becomes null, but the sync index is still
                        // looked up and stored. The transform then leaves both out, because it
                        // needs a non-null token.
                        if (tokenKey != null && (tokenEntry = (TokenEntry) tokenLookup.tokenCache.get(tokenKey)) != null) {
                            token = tokenEntry.token;
                        } else {
                            token = null;
                        }
                        int syncIndex = ((TokenLookup) ServiceLocator.get(2, 26712, recentVpvsHelper.tokenCacheProvider)).getSyncIndex(tokenKey);
                        vpv.token = token;
                        vpv.syncIndex = syncIndex;
                    }
                }
            }
            // A null recent-VPV list is passed through as null. Otherwise ImmutableList.copyOf
            // forces the lazy Iterables.transform at once, so each Vpv is converted here with the
            // token values set by the loop above.
            builder.putList("recent_vpvs_v2", immutableList == null ? null : ImmutableList.copyOf(Iterables.transform(immutableList, new Function<Vpv, GraphQlCallInput>() {
                @Override
                public final GraphQlCallInput apply(Vpv vpv) {
                    // Each Vpv becomes a GenericCallInput filled by numeric slot. storyKey,
                    // viewKey, viewDuration and viewPosition are always set; trackingData is set
                    // only when non-null.
                    GenericCallInput vpvInput = new GenericCallInput(292);
                    vpvInput.setStringAt(vpv.storyKey, 123);
                    String trackingData = vpv.trackingData;
                    if (trackingData != null) {
                        vpvInput.setStringAt(trackingData, 97);
                    }
                    vpvInput.setStringAt(vpv.viewKey, 182);
                    vpvInput.setIntAt(vpv.viewDuration, 27);
                    vpvInput.setIntAt(vpv.viewPosition, 24);
                    boolean fetchTracking = vpv.fetchTracking;
                    // fetch_tracking is written only when true; a false value leaves the key
                    // absent.
                    if (fetchTracking) {
                        vpvInput.setBoolean("fetch_tracking", fetchTracking);
                    }
                    String token = vpv.token;
                    // The token and sync index go together, and only when the token is present and
                    // the index is above zero. For example, token "t" with syncIndex 0 sends
                    // neither.
                    if (token != null && vpv.syncIndex > 0) {
                        vpvInput.setStringAt(token, 93);
                        vpvInput.setIntAt(vpv.syncIndex, 28);
                    }
                    return vpvInput;
                }
            })));
            builder.putList("recent_comment_vpvs", fetchFeedParams.recentCommentVpvs);
            // The end-of-feed branch needs a visible feed type, a SCROLLING fetch and an opt-out
            // that is explicitly TRUE; a null opt-out counts as off. A null remainingStoryCount
            // counts as stories remaining.
            if (FeedTypeUtil.isVisible(fetchFeedParams.feedType) && fetchFeedParams.fetchReason == FetchReason.SCROLLING && fetchFeedParams.endOfFeedOptOut != null && fetchFeedParams.endOfFeedOptOut.booleanValue()) {
                Integer remainingStoryCount = fetchFeedParams.remainingStoryCount;
                boolean noStoriesRemaining = false;
                if (remainingStoryCount != null) {
                    if (remainingStoryCount.intValue() == 0) {
                        noStoriesRemaining = true;
                    }
                }
                if (noStoriesRemaining) {
                    // When exactly zero stories remain, the value under the second common-params
                    // key is replaced with an empty string before the end-of-feed token is added.
                    builder.putString(AnalyticsConstants.$const$string(118), "");
                }
                builder.putString(AnalyticsConstants.$const$string(613), fetchFeedParams.endOfFeedToken);
                builder.putBoolean("enable_end_of_feed_opt_out", true);
            }
            // The && short-circuits, so PrivateSharingChecker is resolved only when the WEM config
            // gate is on.
            builder.putBoolean("has_wem_private_sharing", ((GatekeeperStore) ((WemConfigHolder) ServiceLocator.get(16, 41663, fetchNewsFeedMethod.injector)).gatekeeperStore).isEnabled(290992626018829L) && ((PrivateSharingChecker) ServiceLocator.get(17, 8776, fetchNewsFeedMethod.injector)).isEnabled());
            builder.putBoolean("should_include_cix_nt_presentation", ((GatekeeperStore) fetchNewsFeedMethod.gatekeeperStore).isEnabled(283313222715891L));
            Boolean clientStateEnabled = Boolean.valueOf(((GatekeeperStore) fetchNewsFeedMethod.gatekeeperStore).isEnabled(285585261532406L));
            Boolean clientSyncEnabled = ((GatekeeperStore) fetchNewsFeedMethod.gatekeeperStore).isEnabled(285585261466869L);
            // Client feed state is sent only when either of the two gates is on and the fetch is
            // for SCROLLING or TRIGGER_VPV.
            if (clientStateEnabled || clientSyncEnabled) {
                FetchReason fetchReason = fetchFeedParams.fetchReason;
                if (fetchReason == FetchReason.SCROLLING || fetchReason == FetchReason.TRIGGER_VPV) {
                    ClientFeedStateHandler clientFeedStateHandler = (ClientFeedStateHandler) ServiceLocator.get(18, 41614, fetchNewsFeedMethod.injector);
                    GraphQlCallInput clientStateInput;
                    Tracer.startTracer("ClientFeedStateMetaDataHandler.getServerRepresentationOfClientStateData");
                    try {
                        clientStateInput = new GenericCallInput(74);
                        ArrayList storyInputs = new ArrayList();
                        HashSet keptMetaData;
                        Tracer.startTracer("ClientFeedStateMetaDataHandler.getAllMetaData");
                        try {
                            keptMetaData = new HashSet();
                            // The handler's entries are copied to an ImmutableList, so the loop
                            // walks a fixed snapshot.
                            ImmutableList copyOf = ImmutableList.copyOf(clientFeedStateHandler.entries.values());
                            int size = copyOf.size();
                            for (int i = 0; i < size; i++) {
                                ClientFeedStateMetaData clientFeedStateMetaData = (ClientFeedStateMetaData) copyOf.get(i);
                                StoryRankingState storyRankingState = ((FilterContext) ServiceLocator.get(0, 41551, clientFeedStateHandler.injector)).getStoryRankingState(clientFeedStateMetaData.storyId);
                                // Entries without a ranking state are dropped. Kept entries get
                                // their seenState overwritten in place, so the shared metadata
                                // objects change as a side effect.
                                if (storyRankingState != null) {
                                    clientFeedStateMetaData.seenState = storyRankingState.mSeenState;
                                    keptMetaData.add(clientFeedStateMetaData);
                                }
                            }
                        } finally {
                            Tracer.stopTracer();
                        }
                        // The kept entries sit in a HashSet, so the stories list follows hash
                        // order, not entry order, and entries that are equal are merged.
                        Iterator it = keptMetaData.iterator();
                        while (it.hasNext()) {
                            ClientFeedStateMetaData metaData = (ClientFeedStateMetaData) it.next();
                            String syncToken = metaData.syncToken;
                            String storyId = metaData.storyId;
                            // Entries missing either a sync token or a story id are left out of
                            // the stories list.
                            if (!(syncToken == null || storyId == null)) {
                                GraphQlCallInput storyInput = new GenericCallInput(75);
                                storyInput.setString("client_sync_token", syncToken);
                                // read is true only for seenState 1. A uiPosition of -1 is sent as
                                // a null ui_pos rather than as -1.
                                storyInput.setBoolean("read", metaData.seenState == 1);
                                int uiPosition = metaData.uiPosition;
                                storyInput.setInteger("ui_pos", uiPosition == -1 ? null : Integer.valueOf(uiPosition));
                                storyInputs.add(storyInput);
                            }
                        }
                        clientStateInput.setList("stories", storyInputs);
                    } finally {
                        Tracer.stopTracer();
                    }
                    // When only the client-state gate is on, client_feed_state is set to
                    // "ignore:". client_feed_state_v2 is sent in both cases.
                    builder.putBoolean("enable_client_sync_feed", clientSyncEnabled);
                    if (!clientSyncEnabled) {
                        builder.putString("client_feed_state", "ignore:");
                    }
                    builder.putInput("client_feed_state_v2", clientStateInput);
                }
            }
        } finally {
            // Closes the outer trace. The sections after it are traced separately or not at all.
            Tracer.stopTracer();
        }
        Tracer.startTracer("FetchNewsFeedMethod.addCachedStoryAndAdParams");
        try {
            // Cached-edge data is considered only for a non-empty list. Story data and ad ids then
            // each need their own gate and are written independently.
            if (!(fetchFeedParams.cachedEdgeMetaData == null || fetchFeedParams.cachedEdgeMetaData.isEmpty())) {
                if (((GatekeeperStore) ((FeedConfigHolder) ServiceLocator.get(11, 41576, fetchNewsFeedMethod.injector)).gatekeeperStore).isEnabled(288866615632843L)) {
                    ImmutableList<ClientEdgeMetaData> immutableList2 = fetchFeedParams.cachedEdgeMetaData;
                    ImmutableList build = (immutableList2 == null || immutableList2.isEmpty()) ? null : new ImmutableList.Builder().addAll(Iterables.transform(immutableList2, new Function<ClientEdgeMetaData, GraphQlCallInput>() {
                        @Override
                        public GraphQlCallInput apply(ClientEdgeMetaData clientEdgeMetaData) {
                            ClientEdgeMetaData clientEdgeMetaData2 = clientEdgeMetaData;
                            GraphQlCallInput cachedStoryInput = new GenericCallInput(66);
                            // The long ranking time is narrowed to int by the cast. The dedup key
                            // is sent under storyId.
                            cachedStoryInput.setInteger("storyRankingTime", (int) clientEdgeMetaData2.mStoryRankingTime);
                            cachedStoryInput.setString("storyId", clientEdgeMetaData2.mDedupKey);
                            return cachedStoryInput;
                        }
                    })).build();
                    builder.putList("cached_story_data", build);
                }
                if (((GatekeeperStore) ((FeedConfigHolder) ServiceLocator.get(11, 41576, fetchNewsFeedMethod.injector)).gatekeeperStore).isEnabled(288866615567306L)) {
                    ImmutableList<ClientEdgeMetaData> immutableList3 = fetchFeedParams.cachedEdgeMetaData;
                    List<String> adIds;
                    if (immutableList3 != null && !immutableList3.isEmpty()) {
                        ImmutableList.Builder<String> adIdBuilder = new ImmutableList.Builder<>();
                        // Only non-null ad ids are collected. For example, edges with ad ids null,
                        // "a", null give ["a"], and a list with no ad ids leaves cached_ad_ids
                        // out.
                        for (ClientEdgeMetaData clientEdgeMetaData : immutableList3) {
                            String mAdId = clientEdgeMetaData.mAdId;
                            if (mAdId != null) {
                                adIdBuilder.add(mAdId);
                            }
                        }
                        adIds = adIdBuilder.build();
                    } else {
                        adIds = null;
                    }
                    if (adIds != null && !adIds.isEmpty()) {
                        builder.putList("cached_ad_ids", adIds);
                    }
                }
            }
        } finally {
            Tracer.stopTracer();
        }
        FetchReason fetchReason2 = fetchFeedParams.fetchReason;
        StorySizeHolder storySizeHolder = (StorySizeHolder) ServiceLocator.get(5, 41647, fetchNewsFeedMethod.injector);
        FetchSizeConfig storysetConfig = storySizeHolder.sizeConfig;
        // The gate value is read once and then cached on the config.
        if (!storysetConfig.storysetLoaded) {
            storysetConfig.storysetCached = ((GatekeeperStore) storysetConfig.gatekeeperStore).getBoolean(282213711217747L, false);
            storysetConfig.storysetLoaded = true;
        }
        boolean storysetCached = storysetConfig.storysetCached;
        FetchSizeConfig storysetConfig2 = storySizeHolder.sizeConfig;
        int storysetSize;
        // With the gate on, the computed size is stored, with -1 marking it as not yet computed,
        // and reused on later calls. With the gate off, computeDefaultSize runs on every call.
        if (storysetCached) {
            if (storysetConfig2.storysetSize == -1) {
                storysetConfig2.storysetSize = storysetConfig2.computeDefaultSize();
            }
            storysetSize = storysetConfig2.storysetSize;
        } else {
            storysetSize = storysetConfig2.computeDefaultSize();
        }
        builder.putNumber("storyset_first_fetch_size", storysetSize);
        StorySizeHolder storySizeHolder2 = (StorySizeHolder) ServiceLocator.get(5, 41647, fetchNewsFeedMethod.injector);
        FetchSizeConfig pymlConfig = storySizeHolder2.sizeConfig;
        // The same read-once gate and size caching as storyset, kept in the separate pyml fields
        // of the same config.
        if (!pymlConfig.pymlLoaded) {
            pymlConfig.pymlCached = ((GatekeeperStore) pymlConfig.gatekeeperStore).getBoolean(282213711152210L, false);
            pymlConfig.pymlLoaded = true;
        }
        boolean pymlCached = pymlConfig.pymlCached;
        FetchSizeConfig pymlConfig2 = storySizeHolder2.sizeConfig;
        int pymlSize;
        if (pymlCached) {
            if (pymlConfig2.pymlSize == -1) {
                pymlConfig2.pymlSize = pymlConfig2.computeDefaultSize();
            }
            pymlSize = pymlConfig2.pymlSize;
        } else {
            pymlSize = pymlConfig2.computeDefaultSize();
        }
        builder.putNumber("pyml_first_fetch_size", pymlSize);
        ExperimentParams experimentParams = (ExperimentParams) ServiceLocator.get(6, 41548, fetchNewsFeedMethod.injector);
        int fetchCount;
        Tracer.startTracer("FreshFeedConfigReader.getFetchCount");
        try {
            // The single-story config forces a count of 1 and skips the count params entirely.
            if (experimentParams.configHolder.config.getBoolean(FeedConfigKeys.SINGLE_STORY_FETCH, false)) {
                fetchCount = 1;
            } else {
                FetchCountParams fetchCountParams = experimentParams.paramReader.getParams(848092832268773L);
                // A count is looked up in order: a key named after the fetch reason, then "manual"
                // for the three manual reasons, then "tail" for SCROLLING or "head" otherwise,
                // then "all", then a gatekeeper long, and finally 10. Only values above zero are
                // accepted, and each is cast to int.
                long count = fetchCountParams.getLong(fetchReason2.name(), 0L);
                if (count > 0L) {
                    fetchCount = (int) count;
                } else {
                    boolean isManual = fetchReason2 == FetchReason.PULL_TO_REFRESH
                            || fetchReason2 == FetchReason.TAB_CLICK
                            || fetchReason2 == FetchReason.BACK_BUTTON_MANUAL;
                    // A manual reason whose "manual" value is not positive falls through to
                    // "head", because it is not SCROLLING. For example, TAB_CLICK with reason,
                    // manual and head all 0 and "all" set to 15 gives 15.
                    if (isManual && (count = fetchCountParams.getLong("manual", 0L)) > 0L) {
                        fetchCount = (int) count;
                    } else {
                        if (fetchReason2 == FetchReason.SCROLLING) {
                            count = fetchCountParams.getLong("tail", 0L);
                        } else {
                            count = fetchCountParams.getLong("head", 0L);
                        }
                        if (count > 0L) {
                            fetchCount = (int) count;
                        } else {
                            count = fetchCountParams.getLong("all", 0L);
                            // The gatekeeper long is read only when "all" is not positive. The
                            // fixed 10 is used, with a warning, only when that is not positive
                            // either.
                            if (count <= 0L && (count = ((GatekeeperStore) experimentParams.gatekeeperStore).getLong(566617855493765L)) <= 0L) {
                                AppLog.warn("FreshFeedConfigReader", "Feed fetch count defaulting to hardcoded value");
                                fetchCount = 10;
                            } else {
                                fetchCount = (int) count;
                            }
                        }
                    }
                }
            }
        } finally {
            Tracer.stopTracer();
        }
        builder.putNumber("home_story_first_page_total_count", fetchCount);
        // The same pair of gates that buildResult checks before filling in page info from edge
        // cursors.
        builder.putBoolean("enable_server_at_stream", (((GatekeeperStore) fetchNewsFeedMethod.gatekeeperStore).isEnabled(288703406678822L) || ((GatekeeperStore) fetchNewsFeedMethod.gatekeeperStore).isEnabled(288703406744359L)));
        builder.putBoolean("include_ranking_signals", ((BooleanExperimentReader) ServiceLocator.get(8, 9841, fetchNewsFeedMethod.injector)).getBoolean(789, false));
        builder.putBoolean("enable_nt_subtitle", ((GatekeeperStore) fetchNewsFeedMethod.gatekeeperStore).isEnabled(286603167668514L));
        Boolean valueOf2 = ((GatekeeperStore) fetchNewsFeedMethod.gatekeeperStore).isEnabled(285954627606126L);
        builder.putBoolean(ExtraObjectsMethodsForWeb.$const$string(1030), valueOf2);
        // The value comes straight from PymkConfig's field; no gate is checked here.
        builder.putBoolean("shoud_fetch_pymk_score", ((PymkConfig) ServiceLocator.get(24, 10721, fetchNewsFeedMethod.injector)).fetchPymkScore);
        builder.putBoolean("allow_pinned_dummy_stories", fetchFeedParams.allowPinnedDummyStories);
        // Without a refresh mode override, the fetch reason's toString is sent as the refresh
        // mode.
        if (fetchFeedParams.refreshModeOverride == null) {
            builder.putString("refresh_mode_param", fetchFeedParams.fetchReason.toString());
        }
        builder.putBoolean("enable_profiling", fetchFeedParams.enableProfiling);
        // With an override set, this is the only path that writes refresh_mode_param, and only for
        // TRIGGER_VPV fetches under the client sync gate.
        if (((GatekeeperStore) fetchNewsFeedMethod.gatekeeperStore).isEnabled(285585261466869L) && fetchFeedParams.fetchReason == FetchReason.TRIGGER_VPV) {
            builder.putString("refresh_mode_param", fetchFeedParams.fetchReason.toString());
        }
    }

    /**
     * Returns null when the result, its data or the chosen feed is missing. Otherwise each server
     * edge becomes one render edge, in input order, and page info, feed tree, extra edges and a
     * feed flag are carried along.
     */
    @Override
    public final ParsedFeedResult buildResult(FetchFeedParams fetchFeedParams, GraphQLResult graphQLResult) {
        if (graphQLResult == null || graphQLResult.data == null) {
            return null;
        }
        GraphQLViewer viewer = (GraphQLViewer) graphQLResult.data;
        boolean debugFeedEnabled = ((DebugFeedConfig) ServiceLocator.get(1, 25014, this.injector)).isEnabled();
        FeedType feedType = fetchFeedParams.feedType;
        GenericTreeModel feedTree = null;
        ImmutableList edges;
        GraphQLPageInfo graphQLPageInfo;
        ImmutableList extraEdges;
        int feedFlag;
        // The debug feed reads edges and page info from other slots, has no feed tree or extra
        // edges, and sets the feed flag to 1.
        if (debugFeedEnabled) {
            GenericTreeModel debugFeed = viewer.getDebugNewsFeed();
            if (debugFeed == null) {
                return null;
            }
            edges = debugFeed.getListField(88);
            graphQLPageInfo = debugFeed.getPageInfoField(1);
            extraEdges = null;
            feedFlag = 1;
        } else {
            GenericTreeModel newsFeed = viewer.getNewsFeed();
            if (newsFeed == null) {
                return null;
            }
            edges = newsFeed.getListField(107);
            feedTree = newsFeed.getTreeField(503);
            graphQLPageInfo = newsFeed.getPageInfoField(3);
            // When the server sends no page info, one is built locally. It stays empty unless
            // either server-at-stream gate is on and there are edges.
            if (graphQLPageInfo == null) {
                GenericModelBuilder pageInfoBuilder = GraphQLPageInfo.newBuilder();
                boolean serverAtStream = ((GatekeeperStore) this.gatekeeperStore).isEnabled(288703406678822L)
                        || ((GatekeeperStore) this.gatekeeperStore).isEnabled(288703406744359L);
                if (serverAtStream && !edges.isEmpty()) {
                    // The first edge's cursor goes to slot 36, the last edge's cursor to slot 8,
                    // and boolean slot 4 is set true. For example, edges with cursors c1, c2, c3
                    // store c1 and c3.
                    pageInfoBuilder.setStringField(((NewsFeedEdge) edges.get(0)).getCursor(), 36);
                    pageInfoBuilder.setStringField(((NewsFeedEdge) edges.get(edges.size() - 1)).getCursor(), 8);
                    pageInfoBuilder.setBooleanField(true, 4);
                }
                graphQLPageInfo = pageInfoBuilder.buildPageInfo();
            }
            extraEdges = newsFeed.getListField(72);
            feedFlag = newsFeed.getIntField(150);
        }
        ImmutableList.Builder renderEdges = new ImmutableList.Builder();
        // One timestamp is shared by every server unit in this pass; each substituted unit gets
        // its own later clock read.
        long now = this.clock.now();
        boolean storiesInfoEnabled = ((GatekeeperStore) this.gatekeeperStore).isEnabled(289064183997552L);
        int size = edges.size();
        for (int i = 0; i < size; i++) {
            NewsFeedEdge edgesModel = (NewsFeedEdge) edges.get(i);
            FeedUnit feedUnit = edgesModel.getNode();
            FeedUnit resolvedUnit;
            String linkId;
            EdgeInfo edgeInfo;
            // A null node is passed through unchanged, with no cache lookup and no time recorded.
            if (feedUnit != null) {
                FeedUnitTracker.recordTime(feedUnit, now);
                if (FeedEdgeResolver.isEligible(edgesModel)) {
                    FeedEdgeResolver feedEdgeResolver = (FeedEdgeResolver) ServiceLocator.get(10, 41636, this.injector);
                    String dedupKey = edgesModel.getDedupKey();
                    FeedType feedType2 = FeedType.NEWS_FEED;
                    ClientFeedUnitEdge clientFeedUnitEdge = null;
                    Object cachedValue = null;
                    // Edges without a dedup key skip the lookup. Otherwise the resolver lock, then
                    // the collection-holder lock, guard a search of the fresh-feed organic
                    // collection.
                    if (dedupKey != null) {
                        synchronized (feedEdgeResolver) {
                            FreshFeedLoader freshFeedLoader = feedEdgeResolver.freshFeedLoader;
                            if (freshFeedLoader != null) {
                                FreshFeedStorage storage = freshFeedLoader.storageHolder.getStorage();
                                if (storage == null) {
                                    clientFeedUnitEdge = null;
                                } else {
                                    FreshFeedCollectionHolder collectionHolder = FreshFeedStorage.getCollectionHolder(storage);
                                    synchronized (collectionHolder) {
                                        // The dedup-key set is checked first. The edge list is
                                        // scanned only when the key is there, and the scan runs
                                        // over a toArray copy while the locks are held.
                                        boolean contains = collectionHolder.organicCollection.dedupKeys.contains(dedupKey);
                                        clientFeedUnitEdge = null;
                                        if (contains) {
                                            FreshFeedOrganicCollection collection = collectionHolder.organicCollection;
                                            ClientFeedUnitEdge[] edgeArray = new ClientFeedUnitEdge[collection.edges.size()];
                                            for (ClientFeedUnitEdge candidate : (ClientFeedUnitEdge[]) collection.edges.toArray(edgeArray)) {
                                                if (candidate != null && Objects.equal(dedupKey, candidate.getDedupKey())) {
                                                    clientFeedUnitEdge = candidate;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                clientFeedUnitEdge = null;
                            }
                        }
                        if (clientFeedUnitEdge != null) {
                            cachedValue = clientFeedUnitEdge.getUnit();
                        }
                        // When the fresh-feed collection has no edge or the edge has no unit, the
                        // edge cache is asked for a NEWS_FEED edge, and a miss is counted.
                        if (cachedValue == null) {
                            clientFeedUnitEdge = ((FeedEdgeCache) ServiceLocator.get(0, 41595, feedEdgeResolver.injector)).findEdge(feedType2, dedupKey);
                            if (clientFeedUnitEdge != null) {
                                clientFeedUnitEdge.getUnit();
                            } else {
                                ((CacheMissCounter) ServiceLocator.get(1, 41574, feedEdgeResolver.injector)).recordMiss();
                            }
                        }
                        // From here on cachedValue is the cached edge itself, so cachedValue is
                        // non-null exactly when clientFeedUnitEdge is. That is why the block below
                        // can dereference the edge.
                        cachedValue = clientFeedUnitEdge;
                    }
                    long now2 = this.clock.now();
                    if (cachedValue != null) {
                        try {
                            if (clientFeedUnitEdge.getUnit() != null && feedUnit != null) {
                                TreeModelWithRef storyModel = (TreeModelWithRef) feedUnit;
                                GraphQLStory graphQLStory2 = (GraphQLStory) clientFeedUnitEdge.getUnit();
                                resolvedUnit = graphQLStory2;
                                // A cached story whose native data is no longer valid is rebuilt.
                                // Several fields, including attachments and, when present,
                                // feedback, are copied from the fresh server story, so server
                                // values win for them.
                                if (!((HybridData) graphQLStory2).isValid()) {
                                    GenericModelBuilderWithRef storyBuilder = GenericModelBuilderWithRef.fromStory(graphQLStory2);
                                    storyBuilder.setNumberField(storyModel.getNumberField(2), 2);
                                    storyBuilder.setListField(storyModel.getListField(6), 3);
                                    storyBuilder.setTreeListField(storyModel.getTreeListField(26), 14);
                                    GenericTreeModel attachmentTree = storyModel.getTreeField(3);
                                    if (attachmentTree != null) {
                                        storyBuilder.setTreeField(attachmentTree, 3);
                                    }
                                    GraphQLFeedback graphQLFeedback = storyModel.getFeedback();
                                    if (graphQLFeedback != null) {
                                        storyBuilder.setFeedback(graphQLFeedback);
                                    }
                                    resolvedUnit = storyBuilder.buildStory();
                                }
                                FeedUnitTracker.recordTime(resolvedUnit, now2);
                            } else {
                                resolvedUnit = null;
                            }
                        } catch (ClassCastException e2) {
                            EdgeErrorLogger.logError(clientFeedUnitEdge);
                            clientFeedUnitEdge.getDedupKey();
                            clientFeedUnitEdge.getTracking();
                            ((TypeNamed) clientFeedUnitEdge.getUnit()).getTypeName();
                            resolvedUnit = null;
                        }
                    } else {
                        resolvedUnit = null;
                    }
                    // Only a substituted unit brings edge info and a link id from the cached edge.
                    // Every other path keeps the server unit and leaves both null.
                    if (resolvedUnit != null) {
                        edgeInfo = FeedEdgeUtils.getEdgeInfo(clientFeedUnitEdge);
                        linkId = ((BaseModelWithTree) clientFeedUnitEdge).getStringByKey(2016622774, 77);
                    } else {
                        resolvedUnit = feedUnit;
                        linkId = null;
                        edgeInfo = null;
                    }
                } else {
                    resolvedUnit = feedUnit;
                    linkId = null;
                    edgeInfo = null;
                }
            } else {
                resolvedUnit = feedUnit;
                linkId = null;
                edgeInfo = null;
            }
            // A new edge is built from the server edge's metadata around the resolved node. Dedup
            // key, cursor, flags, category and score therefore come from the server even when the
            // node was taken from the cache.
            GenericModelBuilderWithRef edgeBuilder = GraphQLFeedUnitEdge.newBuilder();
            edgeBuilder.setNode(resolvedUnit);
            edgeBuilder.setString(edgesModel.getDedupKey(), 2);
            edgeBuilder.setString(edgesModel.getSortKey(), 10);
            edgeBuilder.setString(edgesModel.getCursor(), 1);
            ((ModelBuilderBase) edgeBuilder).setIntValue(-1548326239, edgesModel.getRankValue());
            ((ModelBuilderBase) edgeBuilder).setObjectValue(-1569090195, edgesModel.getFeatureData());
            edgeBuilder.setString(edgesModel.getTrackingString(), 4);
            edgeBuilder.setStringListField(edgesModel.getTagList(), 5);
            edgeBuilder.setFlag(edgesModel.isPinned(), 2);
            edgeBuilder.setFlag(edgesModel.isPromoted(), 3);
            edgeBuilder.setFlag(edgesModel.isHidden(), 4);
            ((ModelBuilderBase) edgeBuilder).setObjectValue(50511102, edgesModel.getCategory());
            edgeBuilder.setFlag(edgesModel.isAd(), 0);
            edgeBuilder.setModelField(edgesModel.getFeedContext(), 7);
            edgeBuilder.setModelField(edgesModel.getSeenContext(), 8);
            edgeBuilder.setFlag(edgesModel.isFresh(), 5);
            edgeBuilder.setString(edgesModel.getSessionId(), 11);
            edgeBuilder.setNumberField(edgesModel.getScore(), 2);
            if (edgesModel instanceof GraphQLNewsFeedEdge) {
                edgeBuilder.setModelField(((GraphQLNewsFeedEdge) edgesModel).getExtraModel(), 14);
            }
            GraphQLFeedUnitEdge builtEdge = edgeBuilder.buildEdge();
            FeedRenderEdgeBuilder create = FeedRenderEdgeBuilder.create(builtEdge);
            // The ranking score is computed on the rebuilt edge, so it sees the substituted node.
            create.rankingScore = ((RankingScoreCalculator) ServiceLocator.get(23, 41596, this.injector)).calculate(builtEdge);
            GraphQLStory story = EdgeStoryExtractor.getStory(builtEdge);
            int attachmentStyle;
            // Attachment style codes: -4 means no story, -2 no attachments, -3 an empty style
            // list, and otherwise the ordinal of the first style.
            if (story == null) {
                attachmentStyle = -4;
            } else {
                GraphQLStoryAttachment attachments = StoryAttachmentHelper.getAttachments(story);
                if (attachments == null) {
                    attachmentStyle = -2;
                } else {
                    ImmutableList styles = attachments.getStyleList();
                    attachmentStyle = styles.isEmpty() ? -3 : ((GraphQLStoryAttachmentStyle) styles.get(0)).ordinal();
                }
            }
            create.storyAttachmentStyle = attachmentStyle;
            // Set only for GraphQLNewsFeedEdge inputs; other edge types leave it null.
            create.newsFeedEdge = edgesModel instanceof GraphQLNewsFeedEdge ? (GraphQLNewsFeedEdge) edgesModel : null;
            create.feedType = feedType.getTypeKey();
            // Header, ranking time and sponsor are filled only under the header flag. The ranking
            // time is int field 186 of the story tree, or 0 when there is no story tree.
            if (((FeedExperimentFlags) ServiceLocator.get(13, 41633, this.injector)).headerEnabled) {
                create.headerInfo = StoryFieldExtractor.getHeader(builtEdge);
                long rankingTime;
                GenericTreeModel storyTree;
                if (builtEdge != null && (storyTree = StoryFieldExtractor.getStoryTree(builtEdge.getUnit())) != null) {
                    rankingTime = storyTree.getIntField(186);
                } else {
                    rankingTime = 0L;
                }
                create.storyRankingTime = rankingTime;
                boolean includeTracking = ((FreshFeedConfig) ServiceLocator.get(20, 41639, this.injector)).includeTracking;
                create.sponsorInfo = builtEdge != null ? StoryFieldExtractor.getSponsor(builtEdge.getUnit(), includeTracking) : null;
            }
            FeedExperimentFlags experimentFlags = (FeedExperimentFlags) ServiceLocator.get(13, 41633, this.injector);
            // Sponsorship is added only when both the override flag and its value are set.
            if (experimentFlags.overrideEnabled && experimentFlags.overrideValue) {
                create.sponsorshipInfo = StoryFieldExtractor.getSponsorship(builtEdge);
            }
            FeedFlags feedFlags = (FeedFlags) ServiceLocator.get(19, 41544, this.injector);
            // Either the ranking flag or the signals flag turns on the whole group of eleven
            // extracted fields; none is set one by one.
            if (feedFlags.rankingEnabled || feedFlags.signalsEnabled) {
                create.attributionInfo = StoryFieldExtractor.getAttribution(builtEdge);
                create.extraFlags = StoryFieldExtractor.getExtraFlags(builtEdge);
                create.extraInfo = StoryFieldExtractor.getExtraInfo(builtEdge);
                create.contextInfo = StoryFieldExtractor.getContext(builtEdge);
                create.seenInfo = StoryFieldExtractor.getSeenInfo(builtEdge);
                create.cacheInfo = StoryFieldExtractor.getCacheInfo(builtEdge);
                create.adTypeInfo = StoryFieldExtractor.getAdType(builtEdge);
                create.sortKey = StoryFieldExtractor.getSortKey(builtEdge);
                create.metaInfo = StoryFieldExtractor.getMetaInfo(builtEdge);
                create.trackingInfo = StoryFieldExtractor.getTracking(builtEdge);
                create.displayInfo = StoryFieldExtractor.getDisplay(builtEdge);
            }
            FeedExperimentFlags experimentFlags2 = (FeedExperimentFlags) ServiceLocator.get(13, 41633, this.injector);
            // The story tree id is int field 2 turned into a string, or null when there is no
            // story tree.
            if (experimentFlags2.overrideEnabled && experimentFlags2.subtitleEnabled) {
                String storyTreeId;
                GenericTreeModel storyTree2;
                if (builtEdge != null && (storyTree2 = StoryFieldExtractor.getStoryTree(builtEdge.getUnit())) != null) {
                    storyTreeId = String.valueOf(storyTree2.getIntField(2));
                } else {
                    storyTreeId = null;
                }
                create.storyTreeId = storyTreeId;
            }
            // The gate was read once before the loop. Both FB_STORIES categories mark the stories
            // info true, and any other category marks it false.
            if (storiesInfoEnabled) {
                GenericModelBuilder storiesBuilder = new GenericModelBuilder(1984714520, null);
                if (edgesModel.getCategory() == GraphQLFeedStoryCategory.FB_STORIES || edgesModel.getCategory() == GraphQLFeedStoryCategory.FB_STORIES_ENGAGEMENT) {
                    storiesBuilder.setBooleanField(true, 3);
                } else {
                    storiesBuilder.setBooleanField(false, 3);
                }
                create.storiesInfo = storiesBuilder.buildTree(2);
            }
            // Eligible edges are marked and given the reaction state. Their link id and edge info
            // are null unless a cached unit was substituted above.
            if (FeedEdgeResolver.isEligible(edgesModel)) {
                create.isFeedEligible = true;
                ReactionState reactionState = (ReactionState) ServiceLocator.get(22, 41599, this.injector);
                create.reactionInfo = reactionState;
                create.linkId = linkId;
                create.reactionInfo = reactionState;
                create.edgeInfo = edgeInfo;
            }
            BaseModelWithTree renderEdge = create.build();
            // After the render edge is built, the model under this key is copied onto it from the
            // rebuilt edge.
            renderEdge.putModelByKey(3386882, (FeedUnit) ((BaseModelWithTree) builtEdge).getModelByKey(3386882, 5));
            renderEdges.add(renderEdge);
        }
        // The page info may be the locally built one, and the feed tree and extra edges are null
        // for the debug feed.
        return new ParsedFeedResult(renderEdges.build(), graphQLPageInfo, feedTree, extraEdges, feedFlag);
    }
}
