// Stands in for the native gradient boosted decision tree classifier of the on-device ML runtime
// (mlkit JNI bindings). Its serialized model format is this stand-in's own, a JSON object:
// {"base": 0.1, "trees": [NODE, ...]} where NODE is {"leaf": 0.4} or
// {"feature": 20427282, "threshold": 0.5, "left": NODE, "right": NODE}.
package com.facebook.libraries.mlkit.internal.jnibindings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gradient boosted tree model. Each tree sends a feature below its threshold left and the rest
 * (a missing feature too) right, down to a leaf; the prediction is the base plus the leaves, as
 * is for a regression and through the logistic function for a classification.
 */
public final class GbdtClassifierWrapper {
    private final double base;
    private final JSONArray trees;

    public GbdtClassifierWrapper(String serializedModel) {
        try {
            JSONObject model = new JSONObject(serializedModel);
            this.base = model.optDouble("base", 0.0);
            this.trees = model.getJSONArray("trees");
        } catch (JSONException e) {
            throw new IllegalArgumentException("Unreadable model", e);
        }
    }

    public Double getPrediction(MLFeaturesForJni features, boolean regression) {
        double margin = base;
        try {
            for (int i = 0; i < trees.length(); i++) {
                JSONObject node = trees.getJSONObject(i);
                while (!node.has("leaf")) {
                    double value = features.valueOf(node.getInt("feature"));
                    node = node.getJSONObject(value < node.getDouble("threshold") ? "left" : "right");
                }
                margin += node.getDouble("leaf");
            }
        } catch (JSONException e) {
            throw new IllegalStateException("Malformed tree", e);
        }
        return regression ? margin : 1.0 / (1.0 + Math.exp(-margin));
    }
}
