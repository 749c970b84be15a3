/*
 * Handles the result of a model download: on failure it logs and records an unsuccessful download
 * event; on success it turns each model's values into a ModelUpdate, installs it through
 * MLClientEvaluator.setModel on the shared atomic references, stores the raw values in the model
 * cache when one is given, and logs a success event per model. The values array is indexed by
 * CacheField, the same order ModelCacheHolder.store writes.
 */
package app.selfupdate;

import com.facebook.libraries.mlkit.internal.jnibindings.GbdtClassifierWrapper;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Puts a downloaded model to use: each model answered replaces the evaluator's state and is kept
 * in the model cache for the next start. A failed download leaves the model as it was.
 */
public final class ModelDownloadListener implements DownloadCallback {
    public final AtomicReference<Options> optionsReference;
    public final AtomicReference<ModelInfo> modelInfoReference;
    public final ModelCacheHolder modelCache;
    public final AtomicReference<GbdtClassifierWrapper> classifierReference;
    public final AtomicReference<ModelEvaluator> evaluatorReference;
    public final QuickPerformanceLogger performanceLogger;
    public final ModelManager modelManager;

    public ModelDownloadListener(AtomicReference<Options> optionsReference, AtomicReference<ModelInfo> modelInfoReference, ModelCacheHolder modelCache, AtomicReference<GbdtClassifierWrapper> classifierReference, AtomicReference<ModelEvaluator> evaluatorReference, QuickPerformanceLogger performanceLogger, ModelManager modelManager) {
        this.optionsReference = optionsReference;
        this.modelInfoReference = modelInfoReference;
        this.modelCache = modelCache;
        this.classifierReference = classifierReference;
        this.evaluatorReference = evaluatorReference;
        this.performanceLogger = performanceLogger;
        this.modelManager = modelManager;
    }

    @Override
    public void onDownloadResult(Task task) {
        // A failed task changes none of the references and writes nothing to the cache;
        // String.valueOf turns a missing message into "null".
        if (!task.isSuccessful()) {
            Logger3.logErrorWithCause("mlkit/ModelDownloadListener", task.getError(), "model download failed", new Object[0]);
            modelManager.log("mlkit_model_download", "success", false, "error", String.valueOf(task.getError().getMessage()));
            return;
        }
        // The result is cast to a list of DownloadTask2.Model; any other element type throws
        // ClassCastException and stops the remaining models.
        for (Object item : (List<?>) task.getResult()) {
            DownloadTask2.Model model = (DownloadTask2.Model) item;
            String[] values = model.values;
            // Malformed JSON in any of the three parsed fields yields null for that field alone;
            // the update is still built and installed.
            ModelUpdate update = new ModelUpdate(model.name, values[CacheField.MODEL_ID], values[CacheField.SERIALIZED_MODEL],
                    values[CacheField.SERVER_FEATURES], whitelists(values[CacheField.FEATURE_GROUP_WHITELIST]),
                    new FeatureGroupHolder(featureGroup(values[CacheField.EXPERIMENT_DATA])), limits(values[CacheField.SAMPLE_WEIGHTS]));
            // The model is installed before it is cached, so a failed cache write below still
            // leaves the new model in use.
            MLClientEvaluator.setModel(update, modelInfoReference, classifierReference, evaluatorReference, optionsReference, performanceLogger);
            if (modelCache != null) {
                try {
                    modelCache.store(model.name, values);
                } catch (IOException e) {
                    // The I/O error is only logged; the loop goes on to the next model and still
                    // logs this one as a success.
                    Logger3.logErrorWithCause("mlkit/ModelDownloadListener", e, "could not cache model %s", new Object[] {model.name});
                }
            }
            modelManager.log("mlkit_model_download", "success", true, "model_name", model.name, "model_id", update.modelId);
        }
    }

    /** Whitelists from {"group id": [feature ids]}; null when absent or unreadable. */
    static ImmutableList whitelists(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject groups = new JSONObject(json);
            List<FeatureWhitelist> list = new ArrayList<>();
            // Each key is a group id parsed as a long: {"12": [3, 4]} gives one whitelist for
            // group 12 with features 3 and 4, while a key such as "abc" or a non-numeric feature
            // id makes the whole result null.
            for (Iterator<String> it = groups.keys(); it.hasNext(); ) {
                String group = it.next();
                JSONArray ids = groups.getJSONArray(group);
                List<Integer> featureIds = new ArrayList<>();
                for (int i = 0; i < ids.length(); i++) {
                    featureIds.add(ids.getInt(i));
                }
                list.add(new FeatureWhitelist(Long.parseLong(group), ImmutableList.copyOf(featureIds)));
            }
            return ImmutableList.copyOf(list);
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    /** The feature group of [{"name": ..., "phase": ...}]; null when absent or unreadable. */
    static FeatureGroup featureGroup(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONArray groups = new JSONArray(json);
            // Only the first element counts: [{"name": "a", "phase": 2}, {...}] gives group a in
            // phase 2; a missing name gives null and a missing phase 0.
            if (groups.length() == 0) {
                return null;
            }
            JSONObject group = groups.getJSONObject(0);
            return new FeatureGroup(group.optString("name", null), group.optInt("phase"));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Sampling limits of {"feature_extraction": n, "initialization": n, "label": n,
     * "model_refresh": n, "prediction": n, "server_features_refresh": n}, each 1000 when absent;
     * null when unreadable.
     */
    static Limits limits(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject weights = new JSONObject(json);
            LimitsBuilder builder = Limits.builder();
            // Each field falls back to the builder's current value, so {"label": 5} sets only the
            // third limit to 5 and keeps the others; a value that is not a number also keeps it.
            builder.value0 = weights.optLong("feature_extraction", builder.value0);
            builder.value1 = weights.optLong("initialization", builder.value1);
            builder.value2 = weights.optLong("label", builder.value2);
            builder.value3 = weights.optLong("model_refresh", builder.value3);
            builder.value4 = weights.optLong("prediction", builder.value4);
            builder.value5 = weights.optLong("server_features_refresh", builder.value5);
            return builder.build();
        } catch (JSONException e) {
            return null;
        }
    }
}
