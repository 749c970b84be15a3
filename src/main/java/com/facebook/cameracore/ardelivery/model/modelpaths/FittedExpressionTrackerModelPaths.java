/*
 * Wraps a version and a single model path, and its static helper returns a new one-entry map from
 * the fixed name expression_fitting_model.bin to that path, null included.
 */
package com.facebook.cameracore.ardelivery.model.modelpaths;

import java.util.HashMap;
import java.util.Map;

public class FittedExpressionTrackerModelPaths extends BaseModelPaths {
    public final String mModelPath;

    public FittedExpressionTrackerModelPaths(int version, String modelPath) {
        super(version);
        mModelPath = modelPath;
    }

    public String getModelPath() {
        return mModelPath;
    }

    public static Map<String, String> getFittedExpressionTrackerModelNameToPathMap(
            FittedExpressionTrackerModelPaths fittedExpressionTrackerModelPaths){
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("expression_fitting_model.bin", fittedExpressionTrackerModelPaths.mModelPath);
        return nameToPaths;
    }
}
