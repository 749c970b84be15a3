/*
 * The constructor reads the config once into a feature map and condition groups. computeWeight
 * then turns a story's ranking state and the client state into raw values, evaluates the features
 * over them, applies every group's matching branches and multiplies the results. The comparator
 * computes nothing itself: it reads the mClientWeight already stored in each story's state, so
 * weights must be written there before sorting. All instances share one live feed state for the
 * process.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A feed ranker built from a ranking config (JSON): "ctr_value_features" names each feature and
 * how it is read from the story's raw values ("image_cache_state=2"); "ctr_multiply_values" holds
 * groups of conditions whose matching branches set "viewed" (the story's value) and "weight_final"
 * (a factor). A story's weight is its viewed value (1 when none is set) times every group's
 * factor. Weights are cached per story and age bucket; stories sort by weight, highest first.
 */
public final class RerankState {
    public static final int KIND = 907001;

    public final LiveFeedState liveFeedState;
    public final FilterContext stateStore;
    public final Clock2 clock;
    public boolean forceRecompute;
    /**
     * Sized to hold computeWeight's two debug entries.
     */
    public final String[] debugValues = new String[2];
    public final boolean debugEnabled;
    public final boolean computeWeightWithoutPrediction;
    /** Weights are cached for this many seconds of a story's age; 0 turns the cache off. */
    public final long cacheBucketSeconds;
    public final Map<String, Double> weightCache = new ConcurrentHashMap<>();
    private final Map<String, String> features = new HashMap<>();
    private final JSONObject groups;
    public final Comparator<Object> comparator;

    public RerankState(Injector injector, String config) {
        this.stateStore = (FilterContext) ServiceLocator.lookup(-1, 41551, injector);
        this.clock = (Clock2) ServiceLocator.lookup(-1, 33585, injector);
        this.liveFeedState = liveFeedState(injector);
        GatekeeperStore store = ExperimentProvider.get(injector);
        // These three gatekeeper values are read once, here; later changes to them do not reach an
        // existing ranker.
        this.debugEnabled = store.getBoolean(907000211L);
        this.computeWeightWithoutPrediction = store.getBoolean(907000212L);
        this.cacheBucketSeconds = store.getLong(907000213L, 60);
        try {
            JSONObject json = new JSONObject(config);
            // A missing features object leaves the map empty, so expressions see only the raw
            // values.
            JSONObject featureSpecs = json.optJSONObject("ctr_value_features");
            if (featureSpecs != null) {
                for (Iterator<String> names = featureSpecs.keys(); names.hasNext(); ) {
                    String name = names.next();
                    // Each spec is kept as text and evaluated per story in featureValues.
                    features.put(name, featureSpecs.getString(name));
                }
            }
            // Without groups every story weighs 1, because no group sets viewed or weight_final.
            this.groups = json.optJSONObject("ctr_multiply_values") != null ? json.getJSONObject("ctr_multiply_values") : new JSONObject();
        } catch (JSONException e) {
            // A malformed config fails construction rather than producing a ranker with no rules.
            throw new IllegalArgumentException("Bad ranking config", e);
        }
        // The arguments are swapped to sort in descending order: weights 0.8 and 0.3 compare as
        // compare(0.3, 0.8) < 0, so the 0.8 story comes first. A story with no state counts as 0.
        this.comparator = (a, b) -> Double.compare(weightOf(b), weightOf(a));
    }

    /**
     * The app's live feed state: the client state the ranker reads, kept up to date by its
     * observers (the waiting-for-new-stories state, the connection).
     */
    static LiveFeedState liveFeedState(Injector injector) {
        // The class-wide lock makes concurrent first calls create only one instance. The first
        // caller's injector builds it, and later callers' injectors are ignored.
        synchronized (LiveFeedState.class) {
            if (LiveFeedState.instance == null) {
                LiveFeedState state = new LiveFeedState(new java.util.HashSet());
                state.items = new java.util.ArrayList(java.util.Arrays.asList(ServiceLocator.lookup(-1, 41550, injector),
                        new ConnectionStateObserver(injector)));
                state.subscribed = true;
                LiveFeedState.instance = state;
            }
            return LiveFeedState.instance;
        }
    }

    private double weightOf(Object edge) {
        StoryRankingState state = stateStore.getState((ClientFeedUnitEdge) edge);
        return state == null ? 0 : state.mClientWeight;
    }

    /** The raw values a story's features are read from. */
    private Map<String, Double> rawValues(StoryRankingState story, ClientState client, boolean withPrediction) {
        Map<String, Double> raw = new HashMap<>();
        // The clock is read once per call, so the age is measured against a single moment.
        long now = clock.now();
        raw.put("client_has_seen", (double) (story.mSeenState > 0 ? 1 : 0));
        raw.put("story_ranking_time", story.mFetchedAt / 1000.0);
        // Example: fetched at 1000000 and now 1060000 gives an age of 60000 and a ranking time of
        // 1000.0.
        raw.put("cur_client_story_age_ms", (double) (now - story.mFetchedAt));
        raw.put("image_cache_state", (double) story.mImageCacheState);
        raw.put("video_cache_state", (double) story.mVideoCacheState);
        raw.put("attachment_text_is_loaded", story.mIsAttachmentTextLoaded ? 1.0 : 0.0);
        raw.put("has_attachment_text", story.mHasAttachmentText ? 1.0 : 0.0);
        raw.put("attachment_media_loaded", (double) story.mAttachmentMediaLoaded);
        raw.put("attachment_media_expected", (double) story.mAttachmentMediaExpected);
        raw.put("story_has_video", story.mStoryHasVideo ? 1.0 : 0.0);
        raw.put("is_invalidated", (double) story.mIsInvalidated);
        raw.put("seen_outside_feed", (double) story.mSeenOutsideFeed);
        // The sponsored value counts only when withPrediction is true. computeWeight passes true
        // exactly when a debug array is given; otherwise the value is 0.
        raw.put("sponsored", withPrediction ? story.mSponsoredRerankingValue : 0.0);
        raw.put("auc_w", story.mRankingWeight);
        // The four client fields are read together while holding the client's monitor.
        synchronized (client) {
            raw.put("is_offline", client.mIsConnected ? 0.0 : 1.0);
            // NaN when the quality is unknown, otherwise the enum's position.
            raw.put("connection_quality", client.mConnectionQuality == null ? Double.NaN : (double) client.mConnectionQuality.ordinal());
            raw.put("video_play_secs", client.mVideoPlaySecs);
            raw.put("next_viewstate_position", client.mNextViewStatePosition);
        }
        return raw;
    }

    /** Each feature's value: the raw value, or 1/0 for a comparison with a number. */
    private Map<String, Double> featureValues(Map<String, Double> raw) {
        // Starting from a copy of the raw values lets conditions use raw names directly; a feature
        // with the same name as a raw value replaces it.
        Map<String, Double> values = new HashMap<>(raw);
        for (Map.Entry<String, String> feature : features.entrySet()) {
            // Features are evaluated against the raw values only, so one feature cannot refer to
            // another.
            values.put(feature.getKey(), RankingExpression.evaluate(feature.getValue(), raw));
        }
        return values;
    }

    /** Applies the branches of a condition tree that match, later ones over earlier ones. */
    private static void apply(JSONObject node, Map<String, Double> values, Map<String, Double> out) {
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = node.opt(key);
            // An object value means the key is a condition. A nonzero result counts as true, and
            // that branch is applied recursively with the same values and output map.
            if (value instanceof JSONObject) {
                if (RankingExpression.evaluate(key, values) != 0) {
                    apply((JSONObject) value, values, out);
                }
            } else {
                // A leaf is an assignment: its value, number or text, is turned into a string and
                // evaluated as an expression, so {"weight_final": 0.5} sets 0.5. A key repeated in
                // nested branches is overwritten.
                out.put(key, RankingExpression.evaluate(String.valueOf(value), values));
            }
        }
    }

    /**
     * The story's weight under the config. With debug values given, they get the story's viewed
     * value and final factor ("viewed:..." and "weight_final:...").
     */
    public static Double computeWeight(RerankState state, String edgeKey, StoryRankingState story, ClientState client, String[] debug) {
        Map<String, Double> values = state.featureValues(state.rawValues(story, client, debug != null));
        Double viewed = null;
        double factor = 1;
        for (Iterator<String> names = state.groups.keys(); names.hasNext(); ) {
            // Each group gets a fresh output map, so one group's assignments never carry into the
            // next.
            Map<String, Double> assigned = new HashMap<>();
            apply(state.groups.optJSONObject(names.next()), values, assigned);
            if (assigned.containsKey("viewed")) {
                // Each group that sets viewed overwrites it, so the last such group wins.
                viewed = assigned.get("viewed");
            }
            if (assigned.containsKey("weight_final")) {
                // Factors multiply across groups: 2 and 0.5 give 1, and a group that sets none
                // leaves the product unchanged.
                factor *= assigned.get("weight_final");
            }
        }
        if (debug != null) {
            debug[0] = "viewed:" + viewed;
            debug[1] = "weight_final:" + factor;
        }
        // Example: a last viewed value of 0.3 with factors 2 and 0.5 gives 0.3; no viewed value
        // and no factors gives 1.
        return (viewed != null ? viewed : 1) * factor;
    }
}
