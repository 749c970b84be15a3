/*
 * Splits a FeatureVector into four id-to-value maps by type code so that each kind of feature can
 * be serialized or logged separately.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableMap;

import java.util.HashMap;

public final class PredictionFeatureBuckets {
  public final ImmutableMap<Long, Boolean> boolFeatures;

  public final ImmutableMap<Long, Double> floatFeatures;

  public final ImmutableMap<Long, Long> intFeatures;

  public final ImmutableMap<Long, Long> categoricalFeatures;

  public PredictionFeatureBuckets(FeatureVector vector) {
    int[] featureIds = vector.featureIds;
    double[] values = vector.values;
    int[] featureTypes = vector.types;
    HashMap<Long, Boolean> boolFeaturesMut =
        new HashMap<Long, Boolean>();
    HashMap<Long, Long> intFeaturesMut =
        new HashMap<Long, Long>();
    HashMap<Long, Double> floatFeaturesMut =
        new HashMap<Long, Double>();
    HashMap<Long, Long> categoricalFeaturesMut =
        new HashMap<Long, Long>();
    for (int i = 0; i < featureIds.length; i++) {
      long featureId = featureIds[i];
      double val = values[i];
      int featureType = featureTypes[i];
      // Type 1 is true only for a value of exactly 1. Types 2 and 4 truncate toward zero, so 2.7
      // gives 2 and -2.7 gives -2. Any other type code is dropped, and a repeated id keeps its
      // last value within a bucket.
      switch (featureType) {
        case 1:
          boolFeaturesMut.put(featureId, val == 1);
          break;
        case 2:
          intFeaturesMut.put(featureId, (long)val);
          break;
        case 3:
          floatFeaturesMut.put(featureId, val);
          break;
        case 4:
          categoricalFeaturesMut.put(featureId, (long)val);
          break;
      }
    }
    // Copies give callers immutable snapshots.
    this.boolFeatures = ImmutableMap.copyOf(boolFeaturesMut);
    this.intFeatures = ImmutableMap.copyOf(intFeaturesMut);
    this.floatFeatures = ImmutableMap.copyOf(floatFeaturesMut);
    this.categoricalFeatures = ImmutableMap.copyOf(categoricalFeaturesMut);
  }
}
