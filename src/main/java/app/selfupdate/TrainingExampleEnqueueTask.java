/*
 * Builds a training example from a model's features plus the plain view's features for the schema.
 * It adds the example to the listener's pending queue under its lock and submits the flush task,
 * which decides whether to upload now.
 */
package app.selfupdate;

import java.util.concurrent.ScheduledExecutorService;

public final class TrainingExampleEnqueueTask implements Runnable {
  public static final String __redex_internal_original_name =
      "com.facebook.libraries.mlkit.LooperTrainingGraphQLLogger$1";

  public final StoryFetchConfig owner;

  public final FeatureVector features;

  public final PredictionFeatureSet featureSet;

  public final Integer exampleType;

  public final ModelSpec schema;

  /**
   * Holds the model id, which logPrediction passes in this position.
   */
  public final String cacheId;

  public final FeatureGroup experimentInfo;

  @Override
  public final void run() {
    FeatureVector combined = features.concat(featureSet.buildFeatureVector(schema.features));
    StoryListener listener = owner.listener;
    ModelSpec s = schema;
    // Any type other than AbrState.BINARY_TYPE is labelled REGRESSION.
    boolean binaryClassification = (exampleType == AbrState.BINARY_TYPE);
    String modelId = cacheId;
    FeatureGroup experimentInfoCopy = experimentInfo;
    // The label hint stays boxed, so null is passed through unchanged.
    Boolean tentativelyNegative = (Boolean) s.tentativelyNegative.get();
    TrainingExample example =
        new TrainingExample(
            s,
            (binaryClassification ? "BINARY_CLASSIFICATION" : "REGRESSION"),
            s.predictionId,
            combined,
            tentativelyNegative,
            experimentInfoCopy,
            modelId);
    synchronized (listener.lock) {
      listener.pending.add(example);
      int pendingSize = listener.pending.size();
    }
    ScheduledExecutorService scheduler = listener.scheduler;
    Runnable flushTaskCopy = listener.flushTask;
    // Submitted after every enqueue; the flush task applies the size and time thresholds.
    scheduler.submit(flushTaskCopy);
  }

  public TrainingExampleEnqueueTask(StoryFetchConfig owner, FeatureVector features, PredictionFeatureSet featureSet, ModelSpec schema, Integer exampleType, FeatureGroup experimentInfo, String cacheId) {
    this.owner = owner;
    this.features = features;
    this.featureSet = featureSet;
    this.schema = schema;
    this.exampleType = exampleType;
    this.experimentInfo = experimentInfo;
    this.cacheId = cacheId;
  }
}
