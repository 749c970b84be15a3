/*
 * Carries a version and four file paths, and converts them into a map keyed by four fixed file
 * names. Every field is final and is set once in the constructor, so an instance is built fully
 * before being passed to the static helper.
 */
package com.facebook.cameracore.ardelivery.model.modelpaths;

import java.util.HashMap;
import java.util.Map;

public class FacetrackerModelPaths extends BaseModelPaths {
    public final String mFaceAlignPath;
    public final String mFaceDetectPath;
    public final String mFaceContourPath;
    public final String mMeshPath;

    public FacetrackerModelPaths(
            final int version,
            final String faceAlignPath,
            final String faceDetectPath,
            final String faceContourPath,
            final String meshPath){
        super(version);
        mFaceAlignPath = faceAlignPath;
        mFaceDetectPath = faceDetectPath;
        mFaceContourPath = faceContourPath;
        mMeshPath = meshPath;
    }

    public String getFaceAlignPath() {
        return mFaceAlignPath;
    }

    public String getFaceDetectPath() {
        return mFaceDetectPath;
    }

    public String getFaceContourPath() {
        return mFaceContourPath;
    }

    public String getMeshPath() {
        return mMeshPath;
    }

    /**
     * Builds a fresh four-entry HashMap on each call, pairing each key with one field. Null paths
     * are kept as null values, and a null argument throws NullPointerException on the first field
     * read.
     */
    public static Map<String, String> getFacetrackerModelNameToPathMap(
            FacetrackerModelPaths fTrackerModelPaths){
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("face_tracker_model.bin", fTrackerModelPaths.mFaceAlignPath);
        nameToPaths.put("face_detector_model.bin", fTrackerModelPaths.mFaceDetectPath);
        nameToPaths.put("features_model.bin", fTrackerModelPaths.mFaceContourPath);
        nameToPaths.put("pdm_multires.bin", fTrackerModelPaths.mMeshPath);
        return nameToPaths;
    }
}
