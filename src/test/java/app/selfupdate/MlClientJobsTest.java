/*
 * Runs the ML client against a local GraphQL server started for each test: the manager downloads a
 * boosted-tree model, scores feature sets with it, queues training examples and flushes them back
 * to the server, and the ad prediction manager turns feed impressions into queued examples. The
 * server's endpoint goes into a system property that the GraphQL service reads, and each answer
 * must be registered before the request that needs it is sent. Much of the work runs on background
 * threads, so results are awaited by polling with a deadline and not read at once.
 */
package app.selfupdate;

import android.app.Application;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.google.common.base.Suppliers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.GraphQLServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ML client jobs: a model is downloaded from the GraphQL stand-in, scores a feature set and its
 * training example is uploaded; an ad impression is predicted from its schema and ranking state.
 */
@RunWith(RobolectricTestRunner.class)
public class MlClientJobsTest {
    /**
     * Serves as the spec's name and operation and, hashed, as the disk cache key.
     */
    private static final String MODEL = "feed_ad_ctr";
    // One tree on the seen state: seen stories score 0.1 + 1.0, others 0.1 - 1.0.
    private static final String GBDT = "{\"base\":0.1,\"trees\":[{\"feature\":20427282,\"threshold\":0.5,"
            + "\"left\":{\"leaf\":-1.0},\"right\":{\"leaf\":1.0}}]}";

    private GraphQLServer server;
    private Application app;
    /**
     * A test may replace this before managerWithModel; JUnit builds a fresh instance for each
     * test, so the change does not carry over.
     */
    private String experimentData = "[{\"name\":\"exp_a\",\"phase\":2}]";

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; endpoint() gives the address it actually bound.
        server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
        // Registers empty-data answers for the query named 579 and for the feedback mutation, so
        // those requests succeed without content.
        server.answer("579", "{\"data\":{}}");
        server.answer("MLFeedbackMutation", "{\"data\":{}}");
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the property so later tests don't reach a stopped server.
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    private void answerModel() {
        // A LinkedHashMap keeps the fields in insertion order in the generated JSON.
        Map<String, Object> model = new LinkedHashMap<>();
        model.put(key("name"), MODEL);
        model.put(key("model_id"), "m1");
        model.put(key("serialized_model"), GBDT);
        // server_features contributes feature 101 with value 0.25; that id later appears in the
        // uploaded training example.
        model.put(key("server_features"), "{\"101\":0.25}");
        model.put(key("feature_group_whitelist"), "{\"1\":[101,20427282]}");
        model.put(key("experiment_data"), experimentData);
        model.put(key("sample_weights"), "{\"feature_extraction\":1,\"initialization\":1,\"label\":1,\"prediction\":1}");
        // Answers the download query with a one-model list under the hashed "models" key.
        server.answer(DownloadTask2.QUERY_ID, "{\"data\":{\"" + key("models") + "\":[" + json(model) + "]}}");
    }

    private static String key(String name) {
        // Response field names are the decimal String.hashCode of the plain name, so every key
        // built here goes through this method.
        return String.valueOf(name.hashCode());
    }

    /**
     * Builds a flat JSON object; each value is cast to String and quoted, so only string values
     * may be put into the map.
     */
    private static String json(Map<String, Object> map) {
        StringBuilder out = new StringBuilder("{");
        for (Map.Entry<String, Object> e : map.entrySet()) {
            // A comma goes before every entry but the first, which is detected by the builder
            // still holding only the opening brace.
            out.append(out.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":")
                    .append(org.json.JSONObject.quote((String) e.getValue()));
        }
        return out.append('}').toString();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 25 ms for at most 200 rounds, about 5 seconds, then checks the condition
        // once more so a timeout fails with its message.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
        }
        assertTrue("condition reached in time", condition.getAsBoolean());
    }

    /**
     * seenState is the value of the spec's only feature; the tree splits on it at 0.5, so 1 takes
     * the right leaf and 0 the left.
     */
    private static ModelSpec spec(int seenState) {
        ModelSpec spec = new ModelSpec();
        spec.name = MODEL;
        spec.operation = MODEL;
        spec.contextId = "ctx1";
        spec.predictionId = "ad1";
        spec.features = new ArrayList<>(Arrays.asList(Feature2.ofState(20427282, seenState)));
        spec.conditions = Arrays.asList("wifi");
        // Prediction is never skipped, always logged and never tentatively negative.
        spec.skipPrediction = Suppliers.ofInstance(false);
        spec.shouldLog = Suppliers.ofInstance(true);
        spec.tentativelyNegative = Suppliers.ofInstance(false);
        return spec;
    }

    /**
     * The answer is registered first because creating the evaluator starts its download.
     */
    private MlClientManager managerWithModel() throws InterruptedException {
        answerModel();
        MlClientManager manager = (MlClientManager) ServiceLocator.get(41557, app);
        MLClientEvaluator evaluator = MlClientManager.initEvaluatorForModel(manager, spec(1), MlClientManager.parseModelType("BINARY_CLASSIFICATION"));
        // Waits until the downloaded model is in place, so callers can score at once.
        await(() -> evaluator.evaluatorReference.get() != null);
        return manager;
    }

    @Test
    public void downloadedModelScoresFeaturesAndUploadsTrainingExample() throws Exception {
        answerModel();
        MlClientManager manager = (MlClientManager) ServiceLocator.get(41557, app);
        Integer binary = MlClientManager.parseModelType("BINARY_CLASSIFICATION");
        // The first ask starts the download; it may already be done when the answer comes back.
        MlClientManager.getProbability(manager, spec(1), binary);
        // The evaluator cache holds one evaluator per model name, the one the first call created.
        MLClientEvaluator evaluator = manager.evaluatorCache.getEvaluator(MODEL);
        await(() -> evaluator.evaluatorReference.get() != null);
        assertEquals("m1", evaluator.getModelId());

        // Seen state 1 gives 0.1 + 1.0 = 1.1 and the logistic 1 / (1 + e^-1.1) ≈ 0.750; state 0
        // gives 0.1 - 1.0 = -0.9 and ≈ 0.289.
        assertEquals(1 / (1 + Math.exp(-1.1)), MlClientManager.getProbability(manager, spec(1), binary), 1e-9);
        assertEquals(1 / (1 + Math.exp(0.9)), MlClientManager.getProbability(manager, spec(0), binary), 1e-9);

        StoryListener queue = manager.loopManager.listener;
        // Waits until the queue has recorded a flush time, that is, no longer -1, so the clock
        // advance below starts from a real flush.
        await(() -> queue.lastFlushTime != -1);
        // Advances the shadow clock 6 seconds past that flush, then runs the flush task directly
        // on this thread instead of waiting for its schedule.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        queue.flushTask.run();
        // A flush the queue ran on its own before may have sent an empty batch: wait for this one.
        await(() -> server.lastRequest() != null && server.lastRequest().contains("\"model_id\":\"m1\""));
        String upload = server.lastRequest();
        assertTrue(upload, upload.contains("\"model_name\":\"" + MODEL + "\""));
        // The upload names the model type and carries feature 101 from server_features.
        assertTrue(upload, upload.contains("BINARY_CLASSIFICATION") && upload.contains("\"id\":101"));
    }

    @Test
    public void cachedModelIsUsedAtOnceAndFeedbackSendsItsLabel() throws Exception {
        MlClientManager manager = managerWithModel();
        MLClientEvaluators evaluators = manager.evaluatorCache;
        // The download hands the evaluator its model first and stores the model in the cache after.
        ModelDiskCache cache = evaluators.modelCache.cache;
        await(() -> {
            synchronized (cache) {
                // Entries are keyed by the MD5 hex of the model name and read under the cache's
                // lock; the model counts as stored only once its entry is readable.
                CacheEntry entry = cache.entries.get(CacheKeys.md5Hex(MODEL));
                return entry != null && entry.readable;
            }
        });
        // A second evaluator for the same model, built from the same collaborators, finds the
        // cached model during construction: id, experiment id and classifier are there without
        // waiting.
        MLClientEvaluator fromCache = new MLClientEvaluator(evaluators.modelManager, evaluators.performanceLogger,
                evaluators.experimentReader, evaluators.downloadManager, evaluators.modelCache, spec(1), AbrState.SECOND);
        assertEquals("m1", fromCache.getModelId());
        assertEquals("exp_a", fromCache.getFeatureGroup().experimentId);
        assertNotNull(fromCache.classifierReference.get());
        // Its download asks relative to the cached model.
        await(() -> server.lastRequest().contains("\"model_ids\":[\"m1\"]"));

        manager.logFeedback(MODEL, "item9", "NEGATIVE");
        await(() -> server.lastRequest().contains("MLFeedbackMutation"));
        String mutation = server.lastRequest();
        // The mutation must carry the label, the item id and the model id, each under its numeric
        // key.
        assertTrue(mutation, mutation.contains("\"108\":\"NEGATIVE\"") && mutation.contains("\"250\":\"item9\"") && mutation.contains("\"128\":\"m1\""));
    }

    @Test
    public void cachedModelWithAnUnknownExperimentFieldIsRead() throws Exception {
        // The same experiment entry with an extra "group" field; the cached model must still give
        // exp_a as its experiment id.
        experimentData = "[{\"name\":\"exp_a\",\"group\":\"g1\",\"phase\":2}]";
        MLClientEvaluators evaluators = managerWithModel().evaluatorCache;
        ModelDiskCache cache = evaluators.modelCache.cache;
        await(() -> {
            synchronized (cache) {
                CacheEntry entry = cache.entries.get(CacheKeys.md5Hex(MODEL));
                return entry != null && entry.readable;
            }
        });
        MLClientEvaluator fromCache = new MLClientEvaluator(evaluators.modelManager, evaluators.performanceLogger,
                evaluators.experimentReader, evaluators.downloadManager, evaluators.modelCache, spec(1), AbrState.SECOND);
        assertEquals("exp_a", fromCache.getFeatureGroup().experimentId);
    }

    @Test
    public void failedDownloadLeavesNoModel() throws Exception {
        // No model answer is registered here, so the download gets nothing usable.
        MlClientManager manager = (MlClientManager) ServiceLocator.get(41557, app);
        MLClientEvaluator evaluator = MlClientManager.initEvaluatorForModel(manager, spec(1), AbrState.SECOND);
        // A fixed 300 ms wait: nothing is expected to arrive, so there is no condition to poll.
        Thread.sleep(300);
        assertNull(evaluator.evaluatorReference.get());
        assertNull(evaluator.getModelId());
        // Without a model, getProbability returns null and not a score.
        assertNull(MlClientManager.getProbability(manager, spec(1), AbrState.SECOND));
    }

    /**
     * Builds a feed edge whose story cache id and dedup key are both cacheId; field names are
     * hashed like those in the download answer.
     */
    private static ClientFeedUnitEdge edge(String cacheId) {
        Map<String, Object> story = new LinkedHashMap<>();
        story.put(key("cache_id"), cacheId);
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("2", cacheId);
        fields.put(key("dedup_key"), cacheId);
        fields.put(key("node"), new GraphQLStory(GraphQLStory.TYPE_TAG, story));
        return new ClientFeedUnitEdge(ClientFeedUnitEdge.TYPE_TAG, fields);
    }

    @Test
    public void adImpressionIsPredictedAndQueuedWithClientTimestamp() throws Exception {
        MlClientManager manager = managerWithModel();
        FeedAdCtrPredictionManager ads = new FeedAdCtrPredictionManager(ServiceLocator.get(app));
        ClientFeedUnitEdge ad = edge("ad1");
        // Records the ad at position 0 before its ranking signals are taken.
        FilterContext.getInstance(app).record(ad, 0);
        // Signals are stored per cache id, so "ad1" can be looked up below.
        ads.recordRankingSignals(new ArrayList<>(Arrays.asList(ad)));
        assertNotNull(ads.rankingSignals.get("ad1"));

        PredictionCache schemas = new PredictionCache(10);
        ModelSpec schema = spec(1);
        schemas.put("ad1", schema);
        // The timestamp 1234567 becomes the suffix 1234 in the prediction id, which is the value
        // divided by 1000 with the remainder dropped.
        ads.onImpression("ad1", 1234567, schemas);
        StoryListener queue = manager.loopManager.listener;
        await(() -> {
            // Reads pending under the queue's lock, in the same way the cache is checked above.
            synchronized (queue.lock) {
                return !queue.pending.isEmpty();
            }
        });
        TrainingExample example = (TrainingExample) queue.pending.get(0);
        assertEquals("ad1_CLIENT_TS_1234", example.predictionId);
        assertEquals("BINARY_CLASSIFICATION", example.predictionType);
        assertEquals("m1", example.modelId);
        assertEquals("cache mode 0 keeps the suffix on the schema", "ad1_CLIENT_TS_1234", schema.predictionId);
    }

    @Test
    public void impressionWithoutSchemaIsResentWithRankingFeatures() throws Exception {
        MlClientManager manager = managerWithModel();
        FeedAdCtrPredictionManager ads = new FeedAdCtrPredictionManager(ServiceLocator.get(app));
        ClientFeedUnitEdge early = edge("ad2");
        FilterContext.getInstance(app).record(early, 0);
        ads.recordRankingSignals(new ArrayList<>(Arrays.asList(early)));
        PredictionCache schemas = new PredictionCache(10);
        ads.onImpression("ad2", 5000, schemas);
        // ad2 has no schema at its impression, so it is held in pendingResends under its cache id.
        assertTrue("held until a schema arrives", ads.pendingResends.containsKey("ad2"));

        ModelSpec late = spec(1);
        schemas.put("ad2", late);
        schemas.put("ad3", spec(0));
        // A later impression resends held ads whose schema has since arrived; ad2's is now there,
        // so the map empties.
        ads.onImpression("ad3", 6000, schemas);
        assertTrue(ads.pendingResends.isEmpty());
        // The resent schema carries the seen state, the ranking latency and the found flag.
        List<Integer> ids = new ArrayList<>();
        for (Object feature : late.features) {
            ids.add(((Feature2) feature).id);
        }
        // The spec came with one feature and the resend adds two; containsAll together with a size
        // of 3 means exactly these three ids, each once.
        assertTrue(ids.toString(), ids.containsAll(Arrays.asList(20427282, 20427271, 30749759)));
        assertEquals(3, ids.size());
        StoryListener queue = manager.loopManager.listener;
        await(() -> {
            synchronized (queue.lock) {
                // Two examples are expected: the resent ad2 and ad3's own.
                return queue.pending.size() == 2;
            }
        });
    }

    @Test
    public void aResendWhoseSchemaHasNoPredictionIdIsDropped() throws Exception {
        FeedAdCtrPredictionManager ads = new FeedAdCtrPredictionManager(ServiceLocator.get(app));
        ClientFeedUnitEdge early = edge("ad4");
        FilterContext.getInstance(app).record(early, 0);
        ads.recordRankingSignals(new ArrayList<>(Arrays.asList(early)));
        PredictionCache schemas = new PredictionCache(10);
        ads.onImpression("ad4", 5000, schemas);

        ModelSpec withoutId = spec(1);
        withoutId.predictionId = null;
        schemas.put("ad4", withoutId);
        schemas.put("ad5", spec(0));
        ads.onImpression("ad5", 6000, schemas);
        // The held ad4 is removed even though its schema has no prediction id to resend with.
        assertTrue(ads.pendingResends.isEmpty());
    }
}
