/*
 * Logs one prediction's features as a structured analytics event. It joins the model's feature
 * vector with the plain view's vector for the examples and returns early when the event is not
 * sampled. Otherwise it splits the features into four typed maps and logs them with the operation,
 * kind, model id and optional experiment details.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

import java.util.List;

public final class TrainingPigeonLogTask implements Runnable {
  public static final String __redex_internal_original_name =
      "com.facebook.libraries.mlkit.logging.LooperTrainingPigeonLogger$1";

  public final PredictionFeatureSet featureSet;

  public final PigeonLogger pigeonLogger;

  public final FeatureVector features;

  public final List examples;

  public final String operation;

  /**
   * logPrediction passes the prediction id in this field.
   */
  public final String kind;

  public final String modelId;

  /**
   * logPrediction passes null here.
   */
  public final String predictionValue;

  public final FeatureGroup experimentInfo;

  @Override
  public final void run() {
    // The vector is built before the sampling check, so this work runs even for unsampled events.
    FeatureVector vector = features.concat(featureSet.buildFeatureVector(examples));
    String USX_USLE_BASE_TYPE_ID = "looper_mobile_features_for_logging";
    AnalyticsLogger3 logger = pigeonLogger.loggerFactory.createLogger(USX_USLE_BASE_TYPE_ID);
    USLEBaseShape0S0000000 event =
        new USLEBaseShape0S0000000(logger, 549);
    boolean isSampled = ((AnalyticsEvent) event).isSampled();
    if (!isSampled) {
      return;
    }
    USLEBaseShape0S0000000 taggedEvent = event.A0H(operation, 256).A0H(kind, 337);

    // The maps are keyed by feature id and use the same type rules as the upload path.
    PredictionFeatureBuckets buckets = new PredictionFeatureBuckets(vector);
    StructuredLogObject featuresObject = new StoryFetchFailure();
    featuresObject.put("bool_features", buckets.boolFeatures);
    featuresObject.put("int_features", buckets.intFeatures);
    featuresObject.put("float_features", buckets.floatFeatures);
    featuresObject.put("int_single_categorical_features", buckets.categoricalFeatures);
    ((AnalyticsEvent) taggedEvent).addObject("features", featuresObject);

    taggedEvent.A0H(modelId, 270);
    ((AnalyticsEvent) taggedEvent).addString("prediction", predictionValue);
    // Experiment id and phase are added only when experiment info is present.
    if (experimentInfo != null) {
      taggedEvent.A0H(experimentInfo.experimentId, 167);
      taggedEvent.A0G((long) experimentInfo.phase, 20);
    }
    ((AnalyticsEvent) taggedEvent).log();
  }

  public TrainingPigeonLogTask(PigeonLogger pigeonLogger, FeatureVector features, PredictionFeatureSet featureSet, List examples, String operation, String kind, String modelId, String predictionValue, FeatureGroup experimentInfo) {
    this.pigeonLogger = pigeonLogger;
    this.features = features;
    this.featureSet = featureSet;
    this.examples = examples;
    this.operation = operation;
    this.kind = kind;
    this.modelId = modelId;
    this.predictionValue = predictionValue;
    this.experimentInfo = experimentInfo;
  }
}
