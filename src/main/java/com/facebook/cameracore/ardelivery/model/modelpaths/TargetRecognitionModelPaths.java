/*
 * Holds a version with a classification init/predict pair and an optional detection init/predict
 * pair, and turns an instance into a name-to-path map. The constructor stores empty detection
 * paths as null. The map helper leaves out any detection entry whose path is null or empty, so
 * absent detection models produce no keys.
 */
package com.facebook.cameracore.ardelivery.model.modelpaths;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TargetRecognitionModelPaths extends BaseModelPaths {
    public final String mClassificationInitPath;
    public final String mClassificationPredPath;
    public final String mDetectionInitPath;
    public final String mDetectionPredPath;

    public TargetRecognitionModelPaths(
            int version,
            String classificationInitPath,
            String classificationPredPath,
            String detectionInitPath,
            String detectionPredPath) {
        super(version);
        // TextUtils.isEmpty is true for both null and zero-length strings, so after these checks
        // each detection field is either null or non-empty. Classification paths get no such
        // treatment.
        if (TextUtils.isEmpty(detectionInitPath)) {
            // Convert empty string to null
            detectionInitPath = null;
        }

        if (TextUtils.isEmpty(detectionPredPath)) {
            // Convert empty string to null
            detectionPredPath = null;
        }

        mClassificationInitPath = classificationInitPath;
        mClassificationPredPath = classificationPredPath;
        mDetectionInitPath = detectionInitPath;
        mDetectionPredPath = detectionPredPath;
    }

    public String getClassificationInitPath() {
        return mClassificationInitPath;
    }

    public String getClassificationPredPath() {
        return mClassificationPredPath;
    }

    public String getDetectionInitPath() {
        return mDetectionInitPath;
    }

    public String getDetectionPredPath() {
        return mDetectionPredPath;
    }

    public static Map<String, String> getTargetRecognitionModelNameToPathMap(
            final TargetRecognitionModelPaths rModelPaths){
        // The two classification keys are always added, even when null. Example: detectionInitPath
        // "" and detectionPredPath "d" give a null field and a map of three entries, the two
        // classification keys plus target_recognition_det_pred.
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("target_recognition_init", rModelPaths.mClassificationInitPath);
        nameToPaths.put("target_recognition_pred", rModelPaths.mClassificationPredPath);

        if (!TextUtils.isEmpty(rModelPaths.mDetectionInitPath)) {
            nameToPaths.put("target_recognition_det_init", rModelPaths.mDetectionInitPath);
        }

        if (!TextUtils.isEmpty(rModelPaths.mDetectionPredPath)) {
            nameToPaths.put("target_recognition_det_pred", rModelPaths.mDetectionPredPath);
        }

        return nameToPaths;
    }
}
