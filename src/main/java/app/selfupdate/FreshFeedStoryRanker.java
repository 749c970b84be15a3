/*
 * Reorders a list of feed edges in place by client-computed weights and returns how many edges had
 * their weight recomputed. When called for position 1, the injected CTR and CVR ad predictors
 * first update per-story sponsored reranking values, either by reapplying stored values or by
 * running a fresh prediction pass over the edges. A RerankState is built from a JSON rule set that
 * is read once from the config source and cached. It is rebuilt when absent or past its refresh
 * window, with a built-in rule set as fallback if building fails. Reranking then runs under a lock
 * on that state: observers are notified, weights are recomputed for changed or uncached edges, and
 * the list is sorted by the state's comparator.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.auth.userscope.UserScoped;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps one RerankState and the time it was built, so successive rerank calls share a ranker until
 * the refresh window passes. Several fields are public and mutable, so they can be replaced from
 * outside this class.
 */
@UserScoped
public class FreshFeedStoryRanker implements StoryRanker {

    /**
     * Time of the last ranker build, in the units returned by clock.now(). It starts at 0, but the
     * first rerank builds anyway because ranker is still null.
     */
    public long lastInitTime = 0L;
    public static StoreInstance sInstance;
    /**
     * Source of the ranking rules; getRankingConfig treats it as a cache with a loaded flag array
     * and a values array.
     */
    private final ExperimentParams configHolder;
    /**
     * Lazily supplies the error reporter, used only when building the ranker from the configured
     * rules throws.
     */
    public final InjectLazy errorReporterProvider;
    /**
     * Its enabled flag, lastPredictionTime, isFirstPrediction and rerankingValues fields are read
     * and written directly by rerank, not through a single predict call.
     */
    private final FeedAdCtrPredictor ctrPredictor;
    /**
     * Handled like the CTR predictor but run after it, with its own throttle timestamp and CVR
     * values.
     */
    private final FeedAdCvrPredictor cvrPredictor;
    /**
     * Read both to decide whether the ranker is stale and to stamp lastInitTime after a rebuild.
     */
    public Clock2 clock;
    /**
     * Null until the first rerank. Observers, weight cache, state store and comparator are all
     * reached through this object, and rerank synchronizes on it while using them.
     */
    public RerankState ranker;
    /**
     * Receives onRerankStart and onRerankEnd for every non-empty rerank, including one that
     * throws.
     */
    private final FeedPerfContext feedPerfContext;
    /**
     * Turns JSON rule text into a RerankState; a RuntimeException from it sends rerank down the
     * fallback path.
     */
    public final APAProviderShape0S0000000 rankerFactory;


    /**
     * Only stores collaborators; no ranker is built here, so the first non-empty rerank pays the
     * build cost.
     */
    public FreshFeedStoryRanker(
            FeedPerfContext feedPerfContext,
            ExperimentParams configHolder,
            InjectLazy pc,
            APAProviderShape0S0000000 rankerFactory,
            Clock2 clock,
            FeedAdCtrPredictor ctrPredictor,
            FeedAdCvrPredictor cvrPredictor) {
        this.feedPerfContext = feedPerfContext;
        this.configHolder = configHolder;
        this.errorReporterProvider = pc;
        this.rankerFactory = rankerFactory;
        this.clock = clock;
        this.ctrPredictor = ctrPredictor;
        this.cvrPredictor = cvrPredictor;
    }

    /**
     * Returns the rule JSON held in slot 0 of the params cache, fetching it from the config source
     * only on the first call. Because rerank's error path calls this again, attaching the text to
     * a report costs no second fetch.
     */
    public final String getRankingConfig() {
        // The config value is read once and then served from the cache
        ParamsCache params = configHolder;
        // The loaded flag, not a null check, marks the slot as filled, so whatever the source
        // returns, even null, is kept for later calls.
        if (!params.loaded[0]) {
            // The long literal selects the config entry, and the JSON passed with it is a built-in
            // rule set. Its ctr_multiply_values groups use boolean conditions over named features
            // as keys, with viewed and weight_final expressions at the leaves. Its
            // ctr_value_features table maps those names to raw story and client features.
            params.values[0] = ((ConfigSource) params.configSource)
                    .getString(845172256342107L,
                    "{\n   \"ctr_multiply_values\": {\n      \"base_values\": {\n         \"weight_final\": \"1\",\n         \"!is_sponsored\": {\n            \"viewed\": \"(story_ranking_time - 1451635200) * 10000\",\n            \"(seen || seen_outside_feed)\": {\n               \"viewed\": \"-2592000000\"\n            },\n            \"top_positions && story_has_video\": {\n               \"viewed\": \"-2592000000\"\n            },\n            \"!is_sponsored && !is_offline && !image_loaded && is_poor_network\": {\n               \"viewed\": \"-648000000\"\n            },\n            \"major_version_gt_132 && is_invalidated\": {\n               \"viewed\": \"-9999999999\"\n            },\n            \"is_story_unfollowed\": {\n               \"viewed\": \"-9999999999\"\n            },\n            \"is_offline\": {\n               \"(!image_loaded || (has_text_attachment && !attachment_text_loaded) || (story_has_video && !video_loaded))\": {\n                  \"viewed\": \"-5184000000\"\n               }\n            },\n            \"is_from_notification\": {\n               \"viewed\": \"6000\"\n            },\n            \"is_eof\": {\n               \"viewed\": \"-5184000000000\"\n            },\n            \"is_infinite_scroll_story && !is_eof\": {\n               \"viewed\": \"-9999999999999\"\n            }\n         }\n      },\n      \"downrank_ia_media_not_loaded\": {\n         \"!is_sponsored && is_offline && !(!image_loaded || (has_text_attachment && !attachment_text_loaded) || (story_has_video && !video_loaded)) && has_media_attachment\": {\n            \"weight_final\": \"0.4+0.6*(attachment_media_loaded/attachment_media_expected)\"\n         }\n      },\n      \"downrank_image_not_loaded_in_good_network\": {\n         \"!is_sponsored && !is_offline && !image_loaded && !is_poor_network\": {\n            \"weight_final\": 0.2\n         }\n      },\n      \"downrank_video_in_poor_network\": {\n         \"!is_offline && story_has_video && is_poor_network\": {\n            \"weight_final\": 0.8\n         }\n      },\n      \"boost_videos\": {\n         \"!is_sponsored && story_has_video\": {\n            \"weight_final\": \"1 + 0.3 * Min(Max(video_play_secs/12,0),1)\"\n         }\n      },\n      \"sponsored_auc_weight\": {\n         \"is_sponsored && within_ft\": {\n            \"weight_final\": \"auction_weight + 999999999999\"\n         }\n      },\n      \"sponsored_unseen_bump\": {\n         \"is_sponsored && !seen\": {\n            \"weight_final\": \"Gt(age_ms,ad_ttl_ms) + Gt(ad_ttl_ms,age_ms) * 100\"\n         }\n      },\n      \"sponsored_bucket_snapshot_order\": {\n         \"is_sponsored && old_edge\": {\n            \"weight_final\": \"sort_key\"\n         }\n      }\n   },\n   \"ctr_value_features\": {\n      \"seen\": \"client_has_seen\",\n      \"story_ranking_time\": \"story_ranking_time\",\n      \"image_loaded\": \"image_cache_state=2\",\n      \"attachment_text_loaded\": \"attachment_text_is_loaded\",\n      \"attachment_media_loaded\": \"attachment_media_loaded\",\n      \"attachment_media_expected\": \"attachment_media_expected\",\n      \"has_media_attachment\": \"attachment_media_expected>0\",\n      \"has_text_attachment\": \"has_attachment_text\",\n      \"story_has_video\": \"story_has_video\",\n      \"video_loaded\": \"video_cache_state=2\",\n      \"is_offline\": \"is_offline\",\n      \"is_poor_network\": \"connection_quality<3\",\n      \"is_pinned\": \"is_pinned\",\n      \"top_pinned_pos\": \"pinned_pos=0\",\n      \"video_play_secs\": \"video_play_secs\",\n      \"positive_pinned_pos\": \"pinned_pos>0\",\n      \"is_from_notification\": \"bump_reason=19\",\n      \"is_invalidated\": \"is_invalidated\",\n      \"is_sponsored\": \"sponsored>0\",\n      \"major_version_gt_132\": \"major_version>132\",\n      \"snapshot_position\": \"ss_pos\",\n      \"sort_key\": \"sort_key\",\n      \"auction_weight\": \"auc_w\",\n      \"old_edge\": \"cur_client_story_age_ms>26000000\",\n      \"within_ft\": \"cur_client_story_age_ms<26000001\",\n      \"seen_outside_feed\": \"seen_outside_feed\",\n      \"age_ms\": \"cur_client_story_age_ms\",\n      \"ad_ttl_ms\": \"adset_time_to_live\",\n      \"is_story_unfollowed\": \"is_story_unfollowed\",\n      \"top_positions\": \"next_viewstate_position=0\",\n      \"is_infinite_scroll_story\": \"is_infinite_scroll_story\",\n      \"is_eof\": \"generator_row_id=906\"\n   },\n   \"uih_config\": {\n      \"version\": \"video_play_2m\",\n      \"report_video_play\": true,\n      \"max_event_queue_size\": 128,\n      \"max_event_age_sec\": 120,\n      \"enabled_events\": [\n         \"video_play\"\n      ]\n   },\n   \"cvm_client_value_features\": {\n      \"video_play_secs\": \"video_play_secs\",\n      \"is_offline\": \"is_offline\"\n   }\n}");
            params.loaded[0] = true;
        }
        return params.values[0];
    }


    /**
     * Reorders edges in place and returns the count of edges whose weight was freshly computed on
     * this call. On position 1 it first runs the ad predictors, then makes sure a current ranker
     * exists, then reranks under that ranker's lock.
     */
    @Override
    public final int rerank(List edges, int position) {
        // Returning here skips the predictors, the rebuild and both perf callbacks, so an empty
        // list produces no perf event.
        if (edges.isEmpty()) {
            return 0;
        }

        edges.size();

        // Only position 1 runs ad predictions; other positions rank with whatever sponsored values
        // the story states already hold.
        if (position == 1) {
            FeedAdCtrPredictor ctrPredictor = this.ctrPredictor;
            // A disabled predictor leaves all stored CTR values and its timestamps untouched.
            if (ctrPredictor.enabled) {
                if (!CollectionUtil.isEmpty(edges)) {
                    // With the V2 flag set, the whole CTR pass goes to makePredictionForStoriesV2.
                    // None of the throttle, marker, value-map or timestamp bookkeeping below runs
                    // in that case.
                    if (((CtrPredictionConfig) ServiceLocator.getInstance(13, 41544, ctrPredictor.injector)).useV2Prediction) {
                        ctrPredictor.makePredictionForStoriesV2(edges);
                    } else {
                        // True when the last prediction is recent enough for the throttle. In the
                        // loop, this lets a story that already holds a nonzero CTR value keep it
                        // instead of being predicted again.
                        boolean isNuisanceEligible = ((PredictionThrottle) ServiceLocator.getInstance(11, 41545, ctrPredictor.injector)).isWithinRefreshInterval(ctrPredictor.lastPredictionTime);
                        // When the throttle says to reuse values, stored values are applied to the
                        // edges with no prediction and no marker, and lastPredictionTime keeps its
                        // old value.
                        boolean isNuisanceDownrank = ((PredictionThrottle) ServiceLocator.getInstance(11, 41545, ctrPredictor.injector)).shouldReuseValues();
                        if (isNuisanceDownrank) {
                            ((RerankingValueApplier) ServiceLocator.getInstance(12, 41549, ctrPredictor.injector)).applyStoredValues(edges);
                        } else {
                            Tracer.startTracer("FeedAdCTRPrediction.predict");
                            QuickPerformanceLogger qpl = ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, ctrPredictor.injector));
                            qpl.markerStart(22872070, "name", "fb4a_feed_ad_ctr");
                            // Client features are fetched once per batch and shared by every
                            // story's prediction in the loop.
                            List clientFeatures = ((ClientFeaturesProvider) ServiceLocator.getInstance(10, 41542, ctrPredictor.injector)).getClientFeaturesForBatch((Context) ServiceLocator.getInstance(3, 41298, ctrPredictor.injector));
                            ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, ctrPredictor.injector)).markerPoint(22872070, "get_client_features");
                            // The init annotation is added only until the first accepted
                            // prediction clears isFirstPrediction.
                            if (ctrPredictor.isFirstPrediction) {
                                ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, ctrPredictor.injector)).markerAnnotate(22872070, "init", ctrPredictor.isFirstPrediction);
                            }
                            ((RerankingValueApplier) ServiceLocator.getInstance(12, 41549, ctrPredictor.injector)).prepareValues(edges);
                            // Counts stories that received an accepted prediction; it is reported
                            // as the batch annotation.
                            int points = 0;
                            for (ClientFeedUnitEdge next : (List<ClientFeedUnitEdge>) edges) {
                                if (next != null) {
                                    String storyId = ((GraphQLFeedUnitEdge) next).getStoryId();
                                    if (storyId != null) {
                                        final StoryRankingState storyRankingState = ((StoryRankingStore) ServiceLocator.getInstance(2, 41551, ctrPredictor.injector)).getByStoryId(storyId);
                                        // Null edges, edges without a story id and stories with no
                                        // ranking state are skipped without touching their values.
                                        if (storyRankingState == null) {
                                            continue;
                                        } else if (isNuisanceEligible && (Double.compare(storyRankingState.mSponsoredRerankingValue, 0.0d) != 0)) {
                                            continue;
                                        } else if (((GraphQLFeedUnitEdge) next).getCtrWeight() <= 0.0d) {
                                            // Edges whose CTR weight is zero or negative are never
                                            // predicted and keep their current value.
                                            continue;
                                        } else {
                                            Double storyResult = ctrPredictor.makePredictionForStory(clientFeatures, next);
                                            if (storyResult != null) {
                                                // A prediction is accepted only if it lies strictly
                                                // between 0 and 1. For example, 0.03 is stored and
                                                // counted, while 0.0, 1.0 or null falls through to
                                                // the reset check.
                                                if (!(storyResult.doubleValue() <= 0.0d) && !(storyResult.doubleValue() >= 1.0d)) {
                                                    ctrPredictor.setSponsoredRerankingValue(storyResult.doubleValue(), next);
                                                    points++;
                                                    ctrPredictor.isFirstPrediction = false;
                                                    continue;
                                                }
                                            }
                                            // With resetOnInvalidPrediction set, a rejected
                                            // prediction writes 0 through applyRerankingValue;
                                            // otherwise the story keeps its earlier value.
                                            if (ctrPredictor.resetOnInvalidPrediction) {
                                                ctrPredictor.applyRerankingValue(0.0d, next);
                                            }
                                        }
                                    }
                                }
                            }
                            // Snapshot of every edge's current CTR value keyed by edge key, taken
                            // after all predictions, so it includes values kept from earlier
                            // passes. Edges without a key or a ranking state are left out.
                            HashMap stringStringHashMap = new HashMap();
                            for (ClientFeedUnitEdge clientFeedUnitEdge : (List<ClientFeedUnitEdge>) edges) {
                                String edgeKey = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).getEdgeKey();
                                if (edgeKey != null) {
                                    StoryRankingState storyRankingState2 = ((StoryRankingStore) ServiceLocator.getInstance(2, 41551, ctrPredictor.injector)).getByEdgeKey(edgeKey);
                                    if (storyRankingState2 != null) {
                                        stringStringHashMap.put(edgeKey, Double.valueOf(storyRankingState2.mSponsoredRerankingValue));
                                    }
                                }
                            }
                            ctrPredictor.rerankingValues = stringStringHashMap;
                            ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, ctrPredictor.injector)).markerAnnotate(22872070, "batch", points);
                            ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, ctrPredictor.injector)).markerAnnotate(22872070, "startup", ((StartupStateHolder) ServiceLocator.getInstance(8, 8513, ctrPredictor.injector)).state.toString());
                            ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, ctrPredictor.injector)).markerEnd(22872070, (short) 2);
                            // Stamped only after a full prediction pass; this is the time
                            // isWithinRefreshInterval measures on the next call.
                            ctrPredictor.lastPredictionTime = ((Clock2) ServiceLocator.getInstance(5, 33585, ctrPredictor.injector)).now();
                            com.facebook.debug.tracer.Tracer.stopTracer();
                        }
                    }
                }
            }
            // The CVR pass runs whatever the CTR pass did and mirrors it, using the CVR weight and
            // mSponsoredCVRRerankingValue, and it has no V2 branch.
            FeedAdCvrPredictor feedAdCvrPredictor = this.cvrPredictor;
            if (feedAdCvrPredictor.enabled) {
                if (!CollectionUtil.isEmpty(edges)) {
                    // Same throttle rule as the CTR pass, but measured from the CVR predictor's
                    // own lastPredictionTime.
                    boolean isNuisanceEligible = ((PredictionThrottle) ServiceLocator.getInstance(8, 41545, feedAdCvrPredictor.injector)).isWithinRefreshInterval(feedAdCvrPredictor.lastPredictionTime);
                    boolean isNuisanceDownrank = ((PredictionThrottle) ServiceLocator.getInstance(8, 41545, feedAdCvrPredictor.injector)).shouldReuseValues();
                    if (isNuisanceDownrank) {
                        ((RerankingValueApplier) ServiceLocator.getInstance(10, 41549, feedAdCvrPredictor.injector)).applyStoredValues(edges);
                    } else {
                        Tracer.startTracer("FeedAdCVRPrediction.predict");
                        QuickPerformanceLogger qpl = ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, feedAdCvrPredictor.injector));
                        qpl.markerStart(22872070, "name", "fb4a_feed_ad_cvr");
                        List clientFeatures = ((ClientFeaturesProvider) ServiceLocator.getInstance(7, 41542, feedAdCvrPredictor.injector)).getClientFeaturesForBatch((Context) ServiceLocator.getInstance(2, 41298, feedAdCvrPredictor.injector));
                        ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, feedAdCvrPredictor.injector)).markerPoint(22872070, "get_client_features");
                        if (feedAdCvrPredictor.isFirstPrediction) {
                            ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, feedAdCvrPredictor.injector)).markerAnnotate(22872070, "init", feedAdCvrPredictor.isFirstPrediction);
                        }
                        ((RerankingValueApplier) ServiceLocator.getInstance(10, 41549, feedAdCvrPredictor.injector)).prepareValues(edges);
                        int points = 0;
                        for (ClientFeedUnitEdge next : (List<ClientFeedUnitEdge>) edges) {
                            if (next != null) {
                                String storyId = ((GraphQLFeedUnitEdge) next).getStoryId();
                                if (storyId != null) {
                                    final StoryRankingState storyRankingState = ((StoryRankingStore) ServiceLocator.getInstance(3, 41551, feedAdCvrPredictor.injector)).getByStoryId(storyId);
                                    if (storyRankingState == null) {
                                        continue;
                                    } else if (isNuisanceEligible && (Double.compare(storyRankingState.mSponsoredCVRRerankingValue, 0.0d) != 0)) {
                                        // Within the refresh interval, a story that already has a
                                        // nonzero CVR value is not predicted again.
                                        continue;
                                    } else if (((GraphQLFeedUnitEdge) next).getCvrWeight() <= 0.0d) {
                                        continue;
                                    } else {
                                        Double storyResult = feedAdCvrPredictor.makePredictionForStory(clientFeatures, next);
                                        if (storyResult != null) {
                                            // A null or out-of-range CVR prediction is dropped
                                            // with no reset, so the story's earlier CVR value
                                            // stays.
                                            if (!(storyResult.doubleValue() <= 0.0d) && !(storyResult.doubleValue() >= 1.0d)) {
                                                feedAdCvrPredictor.setSponsoredCVRRerankingValue(storyResult.doubleValue(), next);
                                                points++;
                                                feedAdCvrPredictor.isFirstPrediction = false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // CVR counterpart of the value map, built from the ranking states after
                        // every prediction in this batch.
                        HashMap stringStringHashMap = new HashMap();
                        for (ClientFeedUnitEdge clientFeedUnitEdge : (List<ClientFeedUnitEdge>) edges) {
                            String edgeKey = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).getEdgeKey();
                            if (edgeKey != null) {
                                StoryRankingState storyRankingState2 = ((StoryRankingStore) ServiceLocator.getInstance(3, 41551, feedAdCvrPredictor.injector)).getByEdgeKey(edgeKey);
                                if (storyRankingState2 != null) {
                                    stringStringHashMap.put(edgeKey, Double.valueOf(storyRankingState2.mSponsoredCVRRerankingValue));
                                }
                            }
                        }
                        feedAdCvrPredictor.rerankingValues = stringStringHashMap;
                        ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, feedAdCvrPredictor.injector)).markerAnnotate(22872070, "batch", points);
                        ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, feedAdCvrPredictor.injector)).markerAnnotate(22872070, "startup", ((StartupStateHolder) ServiceLocator.getInstance(6, 8513, feedAdCvrPredictor.injector)).state.toString());
                        ((QuickPerformanceLogger) ServiceLocator.getInstance(4, 41705, feedAdCvrPredictor.injector)).markerEnd(22872070, (short) 2);
                        // Restarts this predictor's throttle interval only after a completed
                        // prediction pass.
                        feedAdCvrPredictor.lastPredictionTime = ((Clock2) ServiceLocator.getInstance(5, 33585, feedAdCvrPredictor.injector)).now();
                        Tracer.stopTracer();
                    }
                }
            }
        }
        // The ranker is rebuilt from the config at most every 30 minutes
        if (this.ranker == null || this.clock.now() - this.lastInitTime > 1800000L) {
            Tracer.startTracer("FreshFeedStoryRanker.init");
            try {
                // getRankingConfig caches its string, so every rebuild parses the same text it
                // read on first use.
                String config = getRankingConfig();
                ranker = rankerFactory.createRerankState(config);
                // Reached only when the build succeeds; the fallback path relies on the later
                // stamp below.
                lastInitTime = clock.now();
            } catch (RuntimeException exception) {
                ((ErrorReporter2) errorReporterProvider.get()).softReport("FreshFeedStoryRanker", getRankingConfig(), exception);
                // If building from the configured text throws, the failure is reported with that
                // text attached and the ranker is built from a built-in copy of the rules. An
                // exception from this second build is not caught here and propagates.
                ranker = rankerFactory.createRerankState("{\n   \"ctr_multiply_values\": {\n      \"base_values\": {\n         \"weight_final\": \"1\",\n         \"!is_sponsored\": {\n            \"viewed\": \"(story_ranking_time - 1451635200) * 10000\",\n            \"(seen || seen_outside_feed)\": {\n               \"viewed\": \"-2592000000\"\n            },\n            \"top_positions && story_has_video\": {\n               \"viewed\": \"-2592000000\"\n            },\n            \"!is_sponsored && !is_offline && !image_loaded && is_poor_network\": {\n               \"viewed\": \"-648000000\"\n            },\n            \"major_version_gt_132 && is_invalidated\": {\n               \"viewed\": \"-9999999999\"\n            },\n            \"is_story_unfollowed\": {\n               \"viewed\": \"-9999999999\"\n            },\n            \"is_offline\": {\n               \"(!image_loaded || (has_text_attachment && !attachment_text_loaded) || (story_has_video && !video_loaded))\": {\n                  \"viewed\": \"-5184000000\"\n               }\n            },\n            \"is_from_notification\": {\n               \"viewed\": \"6000\"\n            },\n            \"is_eof\": {\n               \"viewed\": \"-5184000000000\"\n            },\n            \"is_infinite_scroll_story && !is_eof\": {\n               \"viewed\": \"-9999999999999\"\n            }\n         }\n      },\n      \"downrank_ia_media_not_loaded\": {\n         \"!is_sponsored && is_offline && !(!image_loaded || (has_text_attachment && !attachment_text_loaded) || (story_has_video && !video_loaded)) && has_media_attachment\": {\n            \"weight_final\": \"0.4+0.6*(attachment_media_loaded/attachment_media_expected)\"\n         }\n      },\n      \"downrank_image_not_loaded_in_good_network\": {\n         \"!is_sponsored && !is_offline && !image_loaded && !is_poor_network\": {\n            \"weight_final\": 0.2\n         }\n      },\n      \"downrank_video_in_poor_network\": {\n         \"!is_offline && story_has_video && is_poor_network\": {\n            \"weight_final\": 0.8\n         }\n      },\n      \"boost_videos\": {\n         \"!is_sponsored && story_has_video\": {\n            \"weight_final\": \"1 + 0.3 * Min(Max(video_play_secs/12,0),1)\"\n         }\n      },\n      \"sponsored_auc_weight\": {\n         \"is_sponsored && within_ft\": {\n            \"weight_final\": \"auction_weight + 999999999999\"\n         }\n      },\n      \"sponsored_unseen_bump\": {\n         \"is_sponsored && !seen\": {\n            \"weight_final\": \"Gt(age_ms,ad_ttl_ms) + Gt(ad_ttl_ms,age_ms) * 100\"\n         }\n      },\n      \"sponsored_bucket_snapshot_order\": {\n         \"is_sponsored && old_edge\": {\n            \"weight_final\": \"sort_key\"\n         }\n      }\n   },\n   \"ctr_value_features\": {\n      \"seen\": \"client_has_seen\",\n      \"story_ranking_time\": \"story_ranking_time\",\n      \"image_loaded\": \"image_cache_state=2\",\n      \"attachment_text_loaded\": \"attachment_text_is_loaded\",\n      \"attachment_media_loaded\": \"attachment_media_loaded\",\n      \"attachment_media_expected\": \"attachment_media_expected\",\n      \"has_media_attachment\": \"attachment_media_expected>0\",\n      \"has_text_attachment\": \"has_attachment_text\",\n      \"story_has_video\": \"story_has_video\",\n      \"video_loaded\": \"video_cache_state=2\",\n      \"is_offline\": \"is_offline\",\n      \"is_poor_network\": \"connection_quality<3\",\n      \"is_pinned\": \"is_pinned\",\n      \"top_pinned_pos\": \"pinned_pos=0\",\n      \"video_play_secs\": \"video_play_secs\",\n      \"positive_pinned_pos\": \"pinned_pos>0\",\n      \"is_from_notification\": \"bump_reason=19\",\n      \"is_invalidated\": \"is_invalidated\",\n      \"is_sponsored\": \"sponsored>0\",\n      \"major_version_gt_132\": \"major_version>132\",\n      \"snapshot_position\": \"ss_pos\",\n      \"sort_key\": \"sort_key\",\n      \"auction_weight\": \"auc_w\",\n      \"old_edge\": \"cur_client_story_age_ms>26000000\",\n      \"within_ft\": \"cur_client_story_age_ms<26000001\",\n      \"seen_outside_feed\": \"seen_outside_feed\",\n      \"age_ms\": \"cur_client_story_age_ms\",\n      \"ad_ttl_ms\": \"adset_time_to_live\",\n      \"is_story_unfollowed\": \"is_story_unfollowed\",\n      \"top_positions\": \"next_viewstate_position=0\",\n      \"is_infinite_scroll_story\": \"is_infinite_scroll_story\",\n      \"is_eof\": \"generator_row_id=906\"\n   },\n   \"uih_config\": {\n      \"version\": \"video_play_2m\",\n      \"report_video_play\": true,\n      \"max_event_queue_size\": 128,\n      \"max_event_age_sec\": 120,\n      \"enabled_events\": [\n         \"video_play\"\n      ]\n   },\n   \"cvm_client_value_features\": {\n      \"video_play_secs\": \"video_play_secs\",\n      \"is_offline\": \"is_offline\"\n   }\n}");
            } finally {
                // Stops the init tracer on success, on fallback and on a propagating failure
                // alike.
                Tracer.stopTracer();
            }
            // Makes the first pass on a new ranker recompute every edge and reinitialize
            // subscribed observers.
            ranker.forceRecompute = true;
            // Stamped again here so the fallback path also restarts the rebuild window, and a
            // failing configured rule set is not rebuilt on every call.
            lastInitTime = clock.now();
        }
        Tracer.startTracer("FreshFeedStoryRanker.rerank");
        // Paired with onRerankEnd on both the normal and the throwing exit.
        feedPerfContext.onRerankStart(position);
        int recomputedCount;
        try {
            RerankState rerankState = ranker;
            // Everything below runs while holding the ranker's monitor, so concurrent calls
            // sharing a ranker go one at a time. The field is read once into a local, so a rebuild
            // by another call cannot switch states partway through this pass.
            synchronized (rerankState) {
                LiveFeedState liveFeedState = rerankState.liveFeedState;
                // Observers are told before any weight work, and only when the live feed state is
                // subscribed.
                if (liveFeedState.subscribed) {
                    for (StoryStateObserver storyStateObserver : (List<StoryStateObserver>) liveFeedState.items) {
                        storyStateObserver.onBeforeRerank();
                    }
                }
                // All weights are recomputed when forced, or when the observers are
                // not yet initialized or one of them asks for it
                boolean recomputeAll = rerankState.forceRecompute;
                if (!recomputeAll) {
                    liveFeedState = rerankState.liveFeedState;
                    if (liveFeedState.subscribed) {
                        // An uninitialized subscription forces a full recompute, which also runs
                        // initialize() on each observer below.
                        if (!liveFeedState.initialized) {
                            recomputeAll = true;
                        } else {
                            for (StoryStateObserver storyStateObserver : (List<StoryStateObserver>) liveFeedState.items) {
                                // One observer asking for reinitialization is enough to recompute
                                // every edge.
                                if (storyStateObserver.needsReinitialization()) {
                                    recomputeAll = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (recomputeAll) {
                    LiveFeedState liveFeedState2 = rerankState.liveFeedState;
                    if (liveFeedState2.subscribed) {
                        for (StoryStateObserver storyStateObserver : (List<StoryStateObserver>) liveFeedState2.items) {
                            // Each observer gets the current client state. The subscription is
                            // then marked initialized, so later calls skip this unless forced or
                            // asked again.
                            storyStateObserver.initialize(liveFeedState2.clientState);
                        }
                        liveFeedState2.initialized = true;
                    }
                    // Clearing the flag makes the forced recompute after a rebuild happen only
                    // once.
                    rerankState.forceRecompute = false;
                }
                // Reset for each edge, it records whether that edge's weight was recomputed in
                // this pass.
                ChangeFlag changeFlag = new ChangeFlag(0);
                recomputedCount = 0;
                for (ClientFeedUnitEdge next : (List<ClientFeedUnitEdge>) edges) {
                    changeFlag.value = 0;
                    String[] debugValues = rerankState.debugValues;
                    String edgeKey = ((GraphQLFeedUnitEdge) next).getEdgeKey();
                    // The story state comes from the ranker's own store; its mFetchedAt gives the
                    // age used for cache bucketing.
                    StoryRankingState storyState = rerankState.stateStore.getState(next);
                    ClientState clientState = rerankState.liveFeedState.clientState;
                    long storyAgeMs = rerankState.clock.now() - storyState.mFetchedAt;
                    long bucketSeconds = rerankState.cacheBucketSeconds;
                    // Cached weights are keyed by edge and age bucket
                    String cacheKey = bucketSeconds <= 0 ? null : StringConcat.concat(edgeKey, storyAgeMs / (1000 * bucketSeconds));
                    // Only whether an entry exists matters here; the cached value is never copied
                    // back into the story state.
                    Double cachedWeight = cacheKey == null ? null : (Double) rerankState.weightCache.get(cacheKey);
                    // A weight is recomputed when the story changed, when its age enters a bucket
                    // with no entry, when caching is off, or on a full recompute. Otherwise the
                    // story keeps its last mClientWeight.
                    if (storyState.changed || cachedWeight == null || recomputeAll) {
                        if (rerankState.computeWeightWithoutPrediction) {
                            // Computed with null debug values, so only the main computation below
                            // receives the debug array.
                            storyState.mClientWeightWithoutPred = RerankState.computeWeight(rerankState, edgeKey, storyState, clientState, null);
                        }
                        Double clientWeight = RerankState.computeWeight(rerankState, edgeKey, storyState, clientState, debugValues);
                        storyState.mClientWeight = clientWeight;
                        // Clearing changed lets the next pass rely on the cache until the story
                        // changes again or its bucket advances.
                        storyState.changed = false;
                        if (cacheKey != null) {
                            // Storing under the bucket key lets later calls within the same bucket
                            // skip this edge.
                            rerankState.weightCache.put(cacheKey, clientWeight);
                        }
                        changeFlag.value = 1;
                    }
                    if (changeFlag.value != 0) {
                        // Only edges recomputed here are counted; this is the method's return
                        // value and the count given to onRerankEnd.
                        recomputedCount++;
                        if (rerankState.debugEnabled) {
                            String finalWeightText = "";
                            String viewedText = rerankState.debugValues[0];
                            if (viewedText != null) {
                                // Keeps the text after the first colon, so viewed:12.5 becomes
                                // 12.5. With no colon, indexOf gives -1 and the whole string is
                                // kept; a missing entry becomes empty.
                                viewedText = viewedText.substring(viewedText.indexOf(':') + 1);
                            } else {
                                viewedText = finalWeightText;
                            }
                            String rawFinalWeight = rerankState.debugValues[1];
                            if (rawFinalWeight != null) {
                                finalWeightText = rawFinalWeight.substring(rawFinalWeight.indexOf(':') + 1);
                            }
                            // Debug text is set only on edges recomputed in this call; others keep
                            // whatever text they already carry.
                            EdgeDebugInfo.of(next).rankingDebugText = "viewed:" + viewedText + " weight_final:" + finalWeightText;
                        }
                    }
                }
                // Sorting in place inside the lock makes the caller's list the result, ordered by
                // the ranker's comparator over the weights just settled.
                Collections.sort(edges, rerankState.comparator);
            }
        } catch (Throwable th) {
            // On failure the perf context is closed with a count of 0 and the tracer stopped
            // before rethrowing, matching the normal exit.
            feedPerfContext.onRerankEnd(position, 0);
            Tracer.stopTracer();
            throw th;
        }
        feedPerfContext.onRerankEnd(position, recomputedCount);
        Tracer.stopTracer();
        // Zero here means every edge reused its cached weight; the list was still re-sorted.
        return recomputedCount;
    }

}
