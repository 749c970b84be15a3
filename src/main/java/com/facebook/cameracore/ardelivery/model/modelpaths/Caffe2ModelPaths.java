/*
 * Holds a version plus two file paths, one for an init net and one for a predict net. Four static
 * helpers each turn one instance into a fresh name-to-path map. The helpers differ only in the two
 * key strings they use, and all of them read the same two fields, so one instance can feed any of
 * the four maps.
 */
package com.facebook.cameracore.ardelivery.model.modelpaths;

import java.util.HashMap;
import java.util.Map;

public class Caffe2ModelPaths extends BaseModelPaths {
    public final String mInitNetPath;
    public final String mPredictNetPath;

    public Caffe2ModelPaths(
            int version,
            String initNetPath,
            String predictNetPath) {
        super(version);
        mInitNetPath = initNetPath;
        mPredictNetPath = predictNetPath;
    }

    public String getInitNetPath() {
        return mInitNetPath;
    }

    public String getPredictNetPath() {
        return mPredictNetPath;
    }

    /**
     * Returns a new mutable HashMap with exactly two entries keyed by fixed file names. A null
     * path is stored as a null value rather than skipped, since HashMap accepts nulls.
     */
    public static Map<String, String> getHairSegmentationModelNameToPathMap(
            Caffe2ModelPaths caffe2ModelPaths){
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("hair_seg_init_net.pb", caffe2ModelPaths.mInitNetPath);
        nameToPaths.put("hair_seg_predict_net.pb", caffe2ModelPaths.mPredictNetPath);
        return nameToPaths;
    }

    public static Map<String, String> getSegmentationModelNameToPathMap(
            Caffe2ModelPaths caffe2ModelPaths){
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("seg_init_net.pb", caffe2ModelPaths.mInitNetPath);
        nameToPaths.put("seg_predict_net.pb", caffe2ModelPaths.mPredictNetPath);
        return nameToPaths;
    }

    public static Map<String, String> getHandTrackerModelNameToPathMap(
            Caffe2ModelPaths caffe2ModelPaths){
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("hand_model_init.pb", caffe2ModelPaths.mInitNetPath);
        nameToPaths.put("hand_model.pb", caffe2ModelPaths.mPredictNetPath);
        return nameToPaths;
    }

    /**
     * Same shape as the other helpers, but the keys carry a .pb.bin suffix instead of .pb.
     */
    public static Map<String, String> getGazeCorrectionModelNameToPathMap(
            Caffe2ModelPaths caffe2ModelPaths){
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("init_net.pb.bin", caffe2ModelPaths.mInitNetPath);
        nameToPaths.put("predict_net.pb.bin", caffe2ModelPaths.mPredictNetPath);
        return nameToPaths;
    }
}
