/*
 * Immutable record of one training example as queued for upload: schema, prediction type and id,
 * combined features, label hint and model details.
 */
package app.selfupdate;

public final class TrainingExample {
  public final ModelSpec example;

  public final String predictionType;

  public final String predictionId;

  public final FeatureVector features;

  public final FeatureGroup experimentInfo;

  public final Boolean tentativelyNegative;

  /**
   * Taken from the enqueue task's cacheId field, which logPrediction fills with the model id.
   */
  public final String modelId;

  public TrainingExample(ModelSpec example, String predictionType, String predictionId, FeatureVector features, Boolean tentativelyNegative, FeatureGroup experimentInfo, String modelId) {
    this.example = example;
    this.predictionType = predictionType;
    this.predictionId = predictionId;
    this.features = features;
    this.tentativelyNegative = tentativelyNegative;
    this.experimentInfo = experimentInfo;
    this.modelId = modelId;
  }
}
