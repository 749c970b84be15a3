/*
 * Bundles a version with four paths (init net, predict net, classes file, configuration file) and
 * converts an instance into a map keyed by four fixed file names. Fields are public and final, so
 * the constructor is the only place they are set.
 */
package com.facebook.cameracore.ardelivery.model.modelpaths;

import java.util.HashMap;
import java.util.Map;

public class XRayModelPaths extends BaseModelPaths {
    public final String mInitNetPath;
    public final String mPredictNetPath;
    public final String mClassesPath;
    public final String mConfigurationPath;


    public XRayModelPaths(
            int version,
            String initNetPath,
            String predictNetPath,
            String classesPath,
            String configiurationPath) {
        super(version);
        mInitNetPath = initNetPath;
        mPredictNetPath = predictNetPath;
        mClassesPath = classesPath;
        mConfigurationPath = configiurationPath;
    }

    public String getInitNetPath() {
        return mInitNetPath;
    }

    public String getPredictNetPath() {
        return mPredictNetPath;
    }

    public String getClassesPath() {
        return mClassesPath;
    }

    public String getConfigurationPath() {
        return mConfigurationPath;
    }

    /**
     * Each call returns a new four-entry HashMap with null fields kept as null values. The keys
     * mix .pb-suffixed names with bare ones such as XRay_100_classes.
     */
    public static Map<String, String> getXRayModelNameToPathMap(
        XRayModelPaths xRayModelPaths){
        HashMap<String, String> nameToPaths = new HashMap<>();
        nameToPaths.put("XRayMobile_c2_init_net.pb", xRayModelPaths.mInitNetPath);
        nameToPaths.put("XRayMobile_c2_predict_net.pb", xRayModelPaths.mPredictNetPath);
        nameToPaths.put("XRay_100_classes", xRayModelPaths.mClassesPath);
        nameToPaths.put("XRayMobile_conf", xRayModelPaths.mConfigurationPath);
        return nameToPaths;
    }
}
