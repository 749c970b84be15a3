/*
 * Runs on-device model predictions and feedback logging around a per-model-name cache of
 * MLClientEvaluator objects. The constructor builds the shared collaborators once through the
 * service locator. initEvaluatorForModel fills the cache on the first use of a model name, and
 * getProbability uses it to extract features, get a prediction from the classifier wrapper and log
 * sampled events. logFeedback maps a label string to a FeedbackOutcome and sends it either to
 * FeedbackLogger or as a mutation request, depending on an experiment flag read at construction.
 * It then calls reportResult to log a sampled result event, and much of the logging is handed to
 * executors.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.calls.GQLCallInputCInputShape1S0000000;
import com.facebook.libraries.mlkit.internal.jnibindings.GbdtClassifierWrapper;
import com.facebook.libraries.mlkit.internal.jnibindings.MLFeaturesForJni;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

@Singleton
public final class MlClientManager {
    public static volatile MlClientManager instance;
    public final FeedbackLogger feedbackLogger;
    /**
     * Read once in the constructor with getBoolean(953, false). True routes feedback and feature
     * logs through FeedbackLogger; false routes them through StoryFetchConfig.
     */
    public final Boolean feedbackEnabled;
    /**
     * Per-model-name evaluator cache. Only initEvaluatorForModel adds to it; reportResult and
     * logFeedback only read it.
     */
    public final MLClientEvaluators evaluatorCache;
    /**
     * Acts as the event logger: its executor runs result, prediction and prediction-log tasks, and
     * it is handed to the event samplers.
     */
    public final ModelManager eventLogger;
    /**
     * Scope wrapping the injected Injector; every ServiceLocator.lookup in this class reads
     * through it.
     */
    private ScopeState injector;
    /**
     * Supplies the key and DownloadManager2 for the mutation path of logFeedback, and the executor
     * for feature uploads in getProbability.
     */
    public final StoryFetchConfig loopManager;

    public MlClientManager(Injector injector) {
        // Must be set first, because every following lookup reads this scope.
        this.injector = new ScopeState(7, injector);
        // The same key is given to both the evaluator cache and StoryFetchConfig.
        String key = (String) StringProviders.forInjector(injector).get();
        ExecutorService executorService;
        // A single DownloadManager2 is shared by the evaluator cache, StoryListener and
        // StoryFetchConfig. executorService is assigned inside this call and reused for
        // ModelManager on the next line. Each collaborator type is always looked up with the same
        // index and id pair, for example 3 and 41705 for QuickPerformanceLogger.
        DownloadManager2 downloadManager = new DownloadManager2((LicenseProvider) ServiceLocator.lookup(1, 33775, this.injector), executorService = (ExecutorService) ServiceLocator.lookup(4, 34272, this.injector), (QuickPerformanceLogger) ServiceLocator.lookup(3, 41705, this.injector));
        ModelManager modelManager = new ModelManager((AnalyticsLogger5) ServiceLocator.lookup(2, 34199, this.injector), executorService);
        this.eventLogger = modelManager;
        ScopeState scopeState = this.injector;
        this.evaluatorCache = new MLClientEvaluators(((Context) ServiceLocator.lookup(0, 41298, scopeState)).getApplicationContext().getCacheDir(), key, downloadManager, modelManager, (QuickPerformanceLogger) ServiceLocator.lookup(3, 41705, scopeState), (BooleanExperimentReader) ServiceLocator.lookup(6, 9841, scopeState));
        this.feedbackLogger = new FeedbackLogger((AnalyticsLogger5) ServiceLocator.lookup(2, 34199, this.injector), (ExecutorService) ServiceLocator.lookup(4, 34272, this.injector));
        new ModelEventHandler();
        // Read only once, so this instance does not see later changes to the experiment value.
        this.feedbackEnabled = ((BooleanExperimentReader) ServiceLocator.lookup(6, 9841, this.injector)).getBoolean(953, false);
        this.loopManager = new StoryFetchConfig(key, downloadManager, new StoryListener((QuickPerformanceLogger) ServiceLocator.lookup(3, 41705, this.injector), downloadManager, (ScheduledExecutorService) ServiceLocator.lookup(5, 34293, this.injector)), (ExecutorService) ServiceLocator.lookup(4, 34272, this.injector));
    }

    /**
     * Returns the cached evaluator for modelSpec.name. Otherwise it builds one, logs a sampled
     * init event and caches it. On any failure it returns null without caching, so the next call
     * tries again.
     */
    public static MLClientEvaluator initEvaluatorForModel(MlClientManager loopManager, ModelSpec modelSpec, Integer modelType) {
        MLClientEvaluator evaluator;
        String modelName = modelSpec.name;
        MLClientEvaluator cachedEvaluator = loopManager.evaluatorCache.getEvaluator(modelName);
        if (cachedEvaluator == null) {
            MLClientEvaluators evaluators = loopManager.evaluatorCache;
            // Paired with Tracer.A02 in the finally block, so that call still runs when
            // construction fails.
            Tracer.A03("MLClientEvaluators.initEvaluatorForModel");
            try {
                String cacheKey = modelSpec.name;
                evaluator = null;
                ModelManager modelManager = evaluators.modelManager;
                QuickPerformanceLogger performanceLogger = evaluators.performanceLogger;
                BooleanExperimentReader experimentReader = evaluators.experimentReader;
                DownloadManager2 downloadManager = evaluators.downloadManager;
                ModelCache modelCache = evaluators.modelCache;
                // Catches anything thrown by the constructor or by the init-event logging. In both
                // cases the evaluator is dropped and null is returned.
                try {
                    evaluator = new MLClientEvaluator(modelManager, performanceLogger, experimentReader, downloadManager, modelCache, modelSpec, modelType);
                    // The new evaluator's own sample weights decide whether this init event is
                    // logged.
                    InitEventSampling sampling = InitEventSampler.sample(modelManager, evaluator.getSampleWeights());
                    if (sampling.sampled) {
                        EventFactory eventFactory = new EventFactory(sampling.sampleRate, sampling.modelManager, sampling.eventType, sampling.sampled, modelSpec.name);
                        InitEvent initEvent = (InitEvent) eventFactory.create(null);
                        // Records the model id and an immutable copy of the feature names from the
                        // resolved options.
                        initEvent.description = new ModelDescription(evaluator.getModelId(), ImmutableList.copyOf(ModelOptions.resolve((ModelOptions) evaluator.optionsReference.get()).getFeatureConfig().featureNames));
                        initEvent.featureGroup = evaluator.getFeatureGroup();
                        initEvent.log();
                    }
                } catch (Throwable e) {
                    Logger3.logException("mlkit/MLClientEvaluator", e, "Error creating MLClientEvaluator");
                    evaluator = null;
                    // No evaluator exists to supply weights here, so LARGE_LIMITS is used instead.
                    InitEventSampling failureSampling = InitEventSampler.sample(modelManager, Limits.LARGE_LIMITS);
                    if (failureSampling.sampled) {
                        EventFactory failureFactory = new EventFactory(failureSampling.sampleRate, failureSampling.modelManager, failureSampling.eventType, failureSampling.sampled, modelSpec.name);
                        InitEvent failureEvent = (InitEvent) failureFactory.create(null);
                        failureEvent.description = null;
                        // Only the exception message is kept; the description stays null because
                        // no model was loaded.
                        failureEvent.errorMessage = e.getMessage();
                        failureEvent.log();
                    }
                }
                // Only a non-null evaluator is stored, so a failed model is retried on the next
                // call rather than cached as missing.
                if (evaluator != null) {
                    // The map is locked only for this put; the lookup at the top of the method
                    // runs without the lock.
                    synchronized (evaluators.evaluators) {
                        evaluators.evaluators.put(cacheKey, evaluator);
                    }
                } else {
                    Logger3.logFormat("mlkit/MLClientEvaluators", "failed to create evaluator for %s", new Object[]{cacheKey});
                }
            } finally {
                Tracer.A02();
            }
            ((QuickPerformanceLogger) ServiceLocator.lookup(3, 41705, loopManager.injector)).markerPoint(22872065, "init_evaluator");
            return evaluator;
        } else {
            return cachedEvaluator;
        }
    }

    /**
     * Maps a model type string to an AbrState value: BINARY_CLASSIFICATION gives SECOND,
     * REGRESSION gives THIRD and anything else gives FIRST. A null type throws
     * NullPointerException at hashCode.
     */
    public static Integer parseModelType(String type) {
        char c;
        // Switches on hashCode, then calls equals to rule out a different string with the same
        // hash; c stays 65535 when nothing matches. For example, "REGRESSION" hashes to
        // 1906404417, passes equals, sets c to 1 and returns THIRD.
        switch (type.hashCode()) {
            case 249848804:
                if (type.equals("BINARY_CLASSIFICATION")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1906404417:
                if (type.equals("REGRESSION")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        if (c == 0) {
            return AbrState.SECOND;
        }
        // Here c is 65535 for an unknown string, which returns FIRST.
        if (c != 1) {
            return AbrState.FIRST;
        }
        return AbrState.THIRD;
    }

    /**
     * Does nothing if no evaluator is cached under the name. Otherwise the evaluator's value2
     * weight decides sampling, and a sampled result event is queued on its model manager's
     * executor.
     */
    public static void reportResult(MlClientManager loopManager, String modelName, FeedbackOutcome outcome) {
        MLClientEvaluator evaluator = loopManager.evaluatorCache.getEvaluator(modelName);
        ModelManager modelManager;
        if (evaluator != null) {
            modelManager = loopManager.eventLogger;
            long sampleRate = evaluator.getSampleWeights().value2;
            // Keeps about one event in sampleRate; a rate of 0 keeps none.
            boolean sampled = false;
            if (sampleRate != 0) {
                sampled = FeedbackEventSampler.RANDOM.nextInt((int) sampleRate) == 0;
            }
            FeedbackEventSampling sampling = new FeedbackEventSampling(FeedbackEventSampler.EVENT_TYPE, modelManager, sampleRate, sampled);
            if (sampling.sampled) {
                EventFactory eventFactory = new EventFactory(sampling.sampleRate, sampling.modelManager, sampling.eventType, sampling.sampled, modelName);
                ResultEvent resultEvent = (ResultEvent) eventFactory.create(evaluator.getModelId());
                resultEvent.outcome = outcome;
                resultEvent.featureGroup = evaluator.getFeatureGroup();
                // Fields are copied out of the event before the task is queued, and the task runs
                // on the executor of the manager carried by the event.
                modelManager = resultEvent.modelManager;
                String eventModelName = resultEvent.modelName;
                String eventModelId = resultEvent.modelId;
                long eventSampleRate = resultEvent.sampleRate;
                FeedbackOutcome eventOutcome = resultEvent.outcome;
                // Runs asynchronously, so this method returns before the result is logged.
                modelManager.executor.execute(new ResultEventTask(modelManager, eventOutcome, eventSampleRate, eventModelName, eventModelId, null, resultEvent.featureGroup));
            }
        }
    }

    /**
     * Turns a label into a FeedbackOutcome and sends it through FeedbackLogger or a mutation
     * request. It always finishes with reportResult.
     */
    public final void logFeedback(String modelName, String itemId, String label) {
        Integer value;
        String labelName;
        char c;
        // POSITIVE gives FIRST and NEGATIVE gives SECOND; TENTATIVELY_NEGATIVE or any unrecognized
        // label gives THIRD. A null label throws NullPointerException.
        switch (label.hashCode()) {
            case -1245547559:
                if (label.equals("TENTATIVELY_NEGATIVE")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            case 1530431993:
                if (label.equals("POSITIVE")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1703738421:
                if (label.equals("NEGATIVE")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        if (c == 0) {
            value = AbrState.FIRST;
        } else if (c != 1) {
            value = AbrState.THIRD;
        } else {
            value = AbrState.SECOND;
        }
        FeedbackOutcome outcome = FeedbackOutcome.of(value);
        // The evaluator may not be cached yet. In that case modelId and featureGroup stay null and
        // are left out of what is sent.
        MLClientEvaluator evaluator = this.evaluatorCache.getEvaluator(modelName);
        String modelId = null;
        if (evaluator != null) {
            modelId = evaluator.getModelId();
        }
        FeatureGroup featureGroup = null;
        if (evaluator != null) {
            featureGroup = evaluator.getFeatureGroup();
        }
        // Only one of the two paths runs per call, chosen by the flag read at construction.
        if (this.feedbackEnabled.booleanValue()) {
            FeedbackLogger logger = this.feedbackLogger;
            logger.executor.execute(new FeedbackLogTask(logger, outcome, modelName, itemId, modelId, featureGroup));
        } else {
            StoryFetchConfig config = this.loopManager;
            // Rebuilds the label name by unboxing value, so it matches the incoming label only
            // while FIRST and SECOND unbox to 0 and 1.
            switch (value) {
                case 0:
                    labelName = "POSITIVE";
                    break;
                case 1:
                    labelName = "NEGATIVE";
                    break;
                default:
                    labelName = "TENTATIVELY_NEGATIVE";
                    break;
            }
            DownloadManager2 downloadManager = config.store;
            String key = config.key;
            // Key, model name, item id and label are always set. The feature group's name and
            // version, and the model id, are set only when present.
            GQLCallInputCInputShape1S0000000 input = new GQLCallInputCInputShape1S0000000(322);
            input.A0G(key, 3);
            input.A0G(modelName, 117);
            input.A0G(itemId, 250);
            input.A0G(labelName, 108);
            if (featureGroup != null) {
                input.A0G(featureGroup.name, 79);
                input.A0F(featureGroup.version, 9);
            }
            if (modelId != null) {
                input.A0G(modelId, 128);
            }
            FeedbackMutation mutation = new FeedbackMutation();
            mutation.setParam("input", input);
            MutationRequest request = MutationRequests.create(mutation);
            // The request goes out through the shared DownloadManager2's mutation client.
            downloadManager.mutationClient.submit(request);
        }
        // Runs on both paths, so result-event sampling does not depend on feedbackEnabled.
        reportResult(this, modelName, outcome);
    }

    /**
     * Returns the model's prediction, or null when the evaluator, its model evaluator or the
     * classifier is missing, or when feature extraction fails. The performance marker started here
     * is ended with a different code for null and non-null results.
     */
    public static Double getProbability(MlClientManager loopManager, ModelSpec modelSpec, Integer modelType) {
        ClientFeatures features;
        String modelName = modelSpec.name;
        MLClientEvaluator evaluator = initEvaluatorForModel(loopManager, modelSpec, modelType);
        ((QuickPerformanceLogger) ServiceLocator.lookup(3, 41705, loopManager.injector)).markerStart(22872065, "name", modelName);
        if (evaluator != null) {
            PerformanceMarkers.annotateModelInfo(22872065, (QuickPerformanceLogger) ServiceLocator.lookup(3, 41705, loopManager.injector), evaluator.modelInfoReference);
        }
        ModelEvaluator modelEvaluator = null;
        if (evaluator != null) {
            modelEvaluator = (ModelEvaluator) evaluator.evaluatorReference.get();
        }
        Double result = null;
        // Both must exist; otherwise result stays null and only the marker end runs.
        if (!(evaluator == null || modelEvaluator == null)) {
            ModelManager modelManager = loopManager.eventLogger;
            // value0 sets the feature-event sample rate. The event is created whether or not it is
            // sampled, so an extraction error can be attached to it.
            long sampleRate = evaluator.getSampleWeights().value0;
            boolean sampled = false;
            if (sampleRate != 0) {
                sampled = true;
                if (FeatureEventSampler.RANDOM.nextInt((int) sampleRate) != 0) {
                    sampled = false;
                }
            }
            FeatureEventSampling sampling = new FeatureEventSampling(FeatureEventSampler.EVENT_TYPE, modelManager, sampleRate, sampled);
            EventFactory eventFactory = new EventFactory(sampling.sampleRate, sampling.modelManager, sampling.eventType, sampling.sampled, modelSpec.name);
            FeatureEvent featureEvent = (FeatureEvent) eventFactory.create(evaluator.getModelId());
            featureEvent.featureGroup = evaluator.getFeatureGroup();
            // A throw from extraction is recorded on the feature event and leaves features null,
            // which skips the prediction and feature logging. The event is logged in finally only
            // if it was sampled.
            try {
                features = modelEvaluator.extractFeatures(modelSpec.features);
            } catch (Throwable e) {
                featureEvent.errorMessage = e.getMessage();
                features = null;
            } finally {
                if (featureEvent.sampled) {
                    featureEvent.log();
                }
            }
            Double prediction = null;
            if (features != null) {
                Tracer.A03("MLClientEvaluator.getPredictionWithFeatures");
                try {
                    // With no classifier loaded, prediction stays null even though features exist.
                    if (evaluator.classifierReference.get() != null) {
                        MLFeaturesForJni jniFeatures = new MLFeaturesForJni(features.values, features.keys);
                        evaluator.performanceLogger.markerPoint(22872065, "get_client_features");
                        // The second argument is true only when the evaluator's modelVersion is
                        // AbrState.THIRD.
                        prediction = ((GbdtClassifierWrapper) evaluator.classifierReference.get()).getPrediction(jniFeatures, evaluator.modelVersion == AbrState.THIRD);
                        evaluator.performanceLogger.markerPoint(22872065, "get_prediction");
                    }
                } finally {
                    Tracer.A02();
                }
            }
            FeatureGroup featureGroup = evaluator.getFeatureGroup();
            // The value from shouldLog is unboxed, so a null there throws NullPointerException.
            if (features != null && (Boolean) modelSpec.shouldLog.get()) {
                if (loopManager.feedbackEnabled.booleanValue()) {
                    FeedbackLogger logger = loopManager.feedbackLogger;
                    String contextId = modelSpec.contextId;
                    String modelId = evaluator.getModelId();
                    List featureList = modelSpec.features;
                    FeatureSchema schema = modelEvaluator.getFeatureSchema();
                    // The prediction is passed as text, or as null when there is none.
                    logger.executor.execute(new FeatureLogTask(logger, features, schema, featureList, modelName, contextId, modelId, prediction != null ? prediction.toString() : null, featureGroup));
                } else {
                    StoryFetchConfig config = loopManager.loopManager;
                    FeatureSchema schema = modelEvaluator.getFeatureSchema();
                    String modelId = evaluator.getModelId();
                    // The upload path receives the whole ModelSpec and modelType rather than just
                    // the context id.
                    config.executor.execute(new FeatureUploadTask(config, features, schema, modelSpec, modelType, featureGroup, modelId));
                }
                // Queued on both paths whenever features exist and shouldLog is true.
                ModelManager predictionLogger = loopManager.eventLogger;
                String contextId = modelSpec.contextId;
                predictionLogger.executor.execute(new PredictionLogTask(predictionLogger, modelName, contextId, prediction));
            }
            ModelManager eventManager = loopManager.eventLogger;
            // value4 sets the prediction-event rate. With 4, nextInt(4) gives 0 to 3 and only 0
            // keeps the event, about one call in four; 0 never samples and 1 always does.
            long predictionSampleRate = evaluator.getSampleWeights().value4;
            boolean predictionSampled = false;
            if (predictionSampleRate != 0) {
                predictionSampled = true;
                if (PredictionEventSampler.RANDOM.nextInt((int) predictionSampleRate) != 0) {
                    predictionSampled = false;
                }
            }
            PredictionEventSampling predictionSampling = new PredictionEventSampling(PredictionEventSampler.EVENT_TYPE, eventManager, predictionSampleRate, predictionSampled);
            if (predictionSampling.sampled) {
                PredictionEvent predictionEvent = (PredictionEvent) new EventFactory(predictionSampling.sampleRate, predictionSampling.modelManager, predictionSampling.eventType, predictionSampling.sampled, modelName).create(evaluator.getModelId());
                String predictionText = null;
                if (prediction != null) {
                    predictionText = prediction.toString();
                }
                predictionEvent.result = new PredictionResult(predictionText);
                predictionEvent.featureGroup = featureGroup;
                // The event's fields are handed to a task on its manager's executor, so this
                // logging is asynchronous.
                predictionEvent.modelManager.executor.execute(new PredictionEventTask(predictionEvent.modelManager, predictionEvent.result, predictionEvent.sampleRate, predictionEvent.modelName, predictionEvent.modelId, null, predictionEvent.featureGroup));
            }
            // Can still be null when features or the classifier were missing.
            result = prediction;
        }
        // A null result logs the not-available message and ends the marker with code 3; a
        // prediction ends it with code 2.
        if (result == null) {
            Logger3.logMessage("mlkit/LoopManager", "getProbability/model not available");
            ((QuickPerformanceLogger) ServiceLocator.lookup(3, 41705, loopManager.injector)).markerEnd(22872065, (short) 3);
        } else {
            ((QuickPerformanceLogger) ServiceLocator.lookup(3, 41705, loopManager.injector)).markerEnd(22872065, (short) 2);
        }
        return result;
    }
}
