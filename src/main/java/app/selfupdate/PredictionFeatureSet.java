/*
 * Builds feature vectors from a fixed feature list plus per-call examples, both filtered by an id
 * set. The fixed part is built once and reused, while the examples are filtered and appended on
 * every call, so each result starts with the fixed features.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class PredictionFeatureSet {
  /**
   * Built from features on the first call only; later changes to that list are not seen.
   */
  private FeatureVector cachedFeatures = null;

  public final List features;

  /**
   * For ModelEvaluator these are the ids to keep; for other subclasses, the ids to drop.
   */
  public final Set excludedIds;

  public PredictionFeatureSet(List features, Set excludedIds) {
    this.features = features;
    this.excludedIds = excludedIds;
  }

  public FeatureVector buildFeatureVector(List examples) {
    if (cachedFeatures == null) {
      List<Feature2> fs = filterFeatures(features, excludedIds);
      FeatureVector vec = new FeatureVector(fs, null);
      cachedFeatures = vec;
    }
    FeatureVector inlined_vec = cachedFeatures;
    List<Feature2> extraFeatures = filterFeatures(examples, excludedIds);
    int totalSize = inlined_vec.featureIds.length + extraFeatures.size();
    int[] mergedFeatureIds = new int[totalSize];
    double[] mergedValues = new double[totalSize];
    int[] mergedTypes = new int[totalSize];
    System.arraycopy(inlined_vec.featureIds, 0, mergedFeatureIds, 0, inlined_vec.featureIds.length);
    System.arraycopy(inlined_vec.values, 0, mergedValues, 0, inlined_vec.values.length);
    System.arraycopy(inlined_vec.types, 0, mergedTypes, 0, inlined_vec.types.length);
    FeatureVector.copyFeatures(
        mergedFeatureIds, mergedValues, mergedTypes, extraFeatures, inlined_vec.featureIds.length);
    return new FeatureVector(mergedFeatureIds, mergedValues, mergedTypes);
  }

  /**
   * ModelEvaluator keeps matching ids and returns the list itself when the set is null or empty.
   * Other subclasses drop matching ids and return an empty list when either argument is null or
   * the set is empty. Together the two modes put each feature in exactly one of the two vectors.
   */
  private final List<Feature2> filterFeatures(
      List<Feature2> features, Set excludedIds) {
    if (!(this instanceof ModelEvaluator)) {
      ArrayList<Feature2> list = new ArrayList<>();
      if (features != null && excludedIds != null && !excludedIds.isEmpty()) {
        for (Feature2 f : features) {
          if (!excludedIds.contains(f.id)) {
            list.add(f);
          }
        }
      }
      return list;
    } else {
      if (features == null) {
        return new ArrayList<>();
      }
      if (excludedIds != null) {
        if (excludedIds.isEmpty()) {
          return features;
        } else {
          ArrayList<Feature2> list = new ArrayList<>();
          for (Feature2 f : features) {
            if (excludedIds.contains(f.id)) {
              list.add(f);
            }
          }
          return list;
        }
      } else {
        return features;
      }
    }
  }
}
