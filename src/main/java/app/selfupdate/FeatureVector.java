/*
 * Holds features as three parallel arrays, where index i gives one feature's id, value and type
 * code. Vectors are built from Feature2 lists or by joining two vectors, and both the list
 * constructor and PredictionFeatureSet fill arrays through copyFeatures at a chosen offset.
 */
package app.selfupdate;

import java.util.List;

public final class FeatureVector {
  public final double[] values;

  public final int[] featureIds;

  public final int[] types;

  /**
   * Writes each list element at pos + i in all three arrays, so the arrays need room for pos +
   * features.size() entries or an ArrayIndexOutOfBoundsException is thrown.
   */
  public static void copyFeatures(int[] featureIds, double[] values, int[] types, List<Feature2> features, int pos) {
    for (int i = 0; i < features.size(); i++) {
      Feature2 f = (Feature2) features.get(i);
      featureIds[pos + i] = f.id;
      values[pos + i] = f.getValue();
      types[pos + i] = f.type;
    }
  }

  /**
   * Returns a new vector with this vector's entries first and other's after; neither input's
   * arrays are changed.
   */
  public final FeatureVector concat(FeatureVector other) {
    int[] otherIds = other.featureIds;
    int[] mergedIds = new int[featureIds.length + otherIds.length];
    System.arraycopy(featureIds, 0, mergedIds, 0, featureIds.length);
    System.arraycopy(otherIds, 0, mergedIds, featureIds.length, otherIds.length);
    double[] otherValues = other.values;
    double[] mergedValues = new double[values.length + otherValues.length];
    System.arraycopy(values, 0, mergedValues, 0, values.length);
    System.arraycopy(otherValues, 0, mergedValues, values.length, otherValues.length);
    int[] otherTypes = other.types;
    int[] mergedTypes = new int[types.length + otherTypes.length];
    System.arraycopy(types, 0, mergedTypes, 0, types.length);
    System.arraycopy(otherTypes, 0, mergedTypes, types.length, otherTypes.length);
    return new FeatureVector(mergedIds, mergedValues, mergedTypes);
  }

  public FeatureVector(int[] featureIds, double[] values, int[] types) {
    this.featureIds = featureIds;
    this.values = values;
    this.types = types;
  }

  /**
   * A null list counts as empty, and postfeatures start right after infeatures: sizes 2 and 3 give
   * five slots, with postfeatures at 2 to 4.
   */
  public FeatureVector(List<Feature2> infeatures, List<Feature2> postfeatures) {
    int infeaturesSize = (infeatures == null ? 0 : infeatures.size());
    int postfeaturesSize = (postfeatures == null ? 0 : postfeatures.size());
    int totalSize = infeaturesSize + postfeaturesSize;
    featureIds = new int[totalSize];
    values = new double[totalSize];
    types = new int[totalSize];
    if (infeatures != null) {
      copyFeatures(featureIds, values, types, infeatures, 0);
    }
    if (postfeatures != null) {
      copyFeatures(featureIds, values, types, postfeatures, infeaturesSize);
    }
  }

}
