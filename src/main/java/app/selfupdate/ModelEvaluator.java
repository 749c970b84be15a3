/*
 * Feature set for one model that keeps only features whose ids are in its id set, or all of them
 * when the set is null or empty. Each feature build is wrapped in a performance marker annotated
 * with the current model and experiment. A PlainFeatureSet over the same lists supplies the
 * complementary features for logging.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.TreeSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class ModelEvaluator extends PredictionFeatureSet {
  private final String name;

  private final QuickPerformanceLogger logger;

  /**
   * Read at each build, so the marker reflects whichever model info is current.
   */
  private final AtomicReference<ModelInfo> modelRef;

  private PlainFeatureSet plainView = null;

  public ModelEvaluator(String name, List features, Set excludedIds, AtomicReference<ModelInfo> modelRef, QuickPerformanceLogger logger) {
    super(features, excludedIds);
    this.name = name;
    this.logger = logger;
    this.modelRef = modelRef;
  }

  @Override
  public FeatureVector buildFeatureVector(List examples) {
    String MODEL_NAME_TAG = "name";
    int MODEL_FEATURE_BUILD_START = 22872069;
    logger.markerStart(MODEL_FEATURE_BUILD_START, MODEL_NAME_TAG, name);
    int MARKER_ID = 22872069;
    CacheKeys.annotateMarker(MARKER_ID, logger, modelRef);
    // If the build throws, the marker is left started.
    FeatureVector r = super.buildFeatureVector(examples);
    logger.markerEnd(MODEL_FEATURE_BUILD_START, (short)2);
    return r;
  }

  public final PredictionFeatureSet getPlainView() {
    // Created on first use and reused; it gets this evaluator's own lists.
    if (plainView == null) {
      plainView = new PlainFeatureSet(features, excludedIds);
    }
    return plainView;
  }

  /** The features built for the examples, as a classifier reads them. */
  public ClientFeatures extractFeatures(List examples) {
    return new ClientFeatures(buildFeatureVector(examples));
  }

  /**
   * The ids of the server features this evaluator reads, in ascending order: the whitelisted ones,
   * or all of them without a whitelist.
   */
  public FeatureSchema getFeatureSchema() {
    // The TreeSet sorts the ids and collapses duplicates.
    TreeSet<Integer> ids = new TreeSet<>();
    if (excludedIds != null && !excludedIds.isEmpty()) {
      ids.addAll(excludedIds);
    } else if (features != null) {
      for (Object feature : features) {
        ids.add(((Feature2) feature).id);
      }
    }
    return new FeatureSchema(ImmutableList.copyOf(ids));
  }
}
