/*
 * Holds the services a model evaluator needs and a map from model name to evaluator. The model
 * cache sits in a directory named after the client key. Reads of the map lock on the map itself.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The evaluators made so far, by model name, and what a new one is made with. Models are cached
 * in a directory of the client's key under the cache directory.
 */
public final class MLClientEvaluators {
    /**
     * Guarded by its own monitor, since a HashMap is not safe for concurrent use; anyone adding to
     * it must synchronize on this same map.
     */
    public final Map<String, MLClientEvaluator> evaluators = new HashMap<>();
    public final ModelManager modelManager;
    public final QuickPerformanceLogger performanceLogger;
    public final BooleanExperimentReader experimentReader;
    public final DownloadManager2 downloadManager;
    public final ModelCache modelCache;

    public MLClientEvaluators(File cacheDir, String key, DownloadManager2 downloadManager, ModelManager modelManager, QuickPerformanceLogger performanceLogger, BooleanExperimentReader experimentReader) {
        this.downloadManager = downloadManager;
        this.modelManager = modelManager;
        this.performanceLogger = performanceLogger;
        this.experimentReader = experimentReader;
        // Example: key "abc" puts models in cacheDir/mlkit_models_abc, so clients with different
        // keys get separate directories.
        this.modelCache = new ModelCache(new File(cacheDir, "mlkit_models_" + key));
    }

    /** The evaluator made for the model, or null. */
    public MLClientEvaluator getEvaluator(String modelName) {
        synchronized (evaluators) {
            // Null when no evaluator was added under that name.
            return evaluators.get(modelName);
        }
    }
}
