/*
 * Feature set whose filter keeps features with ids outside a non-empty id set.
 */
package app.selfupdate;

import java.util.List;
import java.util.Set;

public final class PlainFeatureSet extends PredictionFeatureSet {
  public PlainFeatureSet(List features, Set excludedIds) {
    super(features, excludedIds);
  }
}
