/*
 * Keeps a version and four paths: an init/predict net pair and an OCR init/predict pair. It
 * exposes the four key names as public constants and as an ordered array, and builds a
 * name-to-path map from an instance. The map keys are the same strings as the constants, so
 * callers can iterate NAMETAG_MODEL_NAMES to look up every entry.
 */
package com.facebook.cameracore.ardelivery.model.modelpaths;

import java.util.HashMap;
import java.util.Map;

public class NametagModelPaths extends BaseModelPaths {
    public static final String NAMETAG_INIT_NET_PATH = "NAMETAG_INIT_NET_PATH";
    public static final String NAMETAG_PRED_NET_PATH = "NAMETAG_PRED_NET_PATH";
    public static final String NAMETAG_OCR_INIT_NET_PATH = "NAMETAG_OCR_INIT_NET_PATH";
    public static final String NAMETAG_OCR_PRED_NET_PATH = "NAMETAG_OCR_PRED_NET_PATH";

    /**
     * The array order is init, predict, OCR init, OCR predict, matching the constructor's path
     * order.
     */
    public static final String[] NAMETAG_MODEL_NAMES =
            new String[]{
                NAMETAG_INIT_NET_PATH,
                    NAMETAG_PRED_NET_PATH,
                    NAMETAG_OCR_INIT_NET_PATH,
                    NAMETAG_OCR_PRED_NET_PATH
            };
    public final String mInitNetPath;
    public final String mPredictNetPath;
    public final String mOcrInitNetPath;
    public final String mOcrPredictNetPath;


    public NametagModelPaths(
        int version,
        String initNetPath,
        String predtNetPath,
        String ocrInitNetPath,
        String ocrPredNetPath){
        super(version);
        mInitNetPath = initNetPath;
        mPredictNetPath = predtNetPath;
        mOcrInitNetPath = ocrInitNetPath;
        mOcrPredictNetPath = ocrPredNetPath;
    }

    public String getInitNetPath() {
        return mInitNetPath;
    }

    public String getPredictNetPath() {
        return mPredictNetPath;
    }

    public String getOcrInitNetPath() {
        return mOcrInitNetPath;
    }

    public String getOcrPredictNetPath() {
        return mOcrPredictNetPath;
    }

    /**
     * Keys are written as string literals equal to the constants above. Changing a constant's
     * value without editing these literals would make the array and the map disagree.
     */
    public static Map<String, String> getNametagModelNameToPathMap(
            NametagModelPaths nametagModelPaths){
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("NAMETAG_INIT_NET_PATH",
                nametagModelPaths.mInitNetPath);
        nameToPaths.put("NAMETAG_PRED_NET_PATH",
                nametagModelPaths.mPredictNetPath);
        nameToPaths.put("NAMETAG_OCR_INIT_NET_PATH",
                nametagModelPaths.mOcrInitNetPath);
        nameToPaths.put("NAMETAG_OCR_PRED_NET_PATH",
                nametagModelPaths.mOcrPredictNetPath);
        return nameToPaths;
    }

}
