/*
 * Each capability constant carries the ML framework its models run on, fixed in the enum
 * declaration and read back through getMLFrameworkType. Every constant listed here uses CAFFE2.
 */
package com.facebook.cameracore.ardelivery.model;

import app.selfupdate.MlFramework;

/**
 * A downloadable camera model capability and the ML framework its models run on.
 */
public enum VersionedCapability {
    Facetracker(MlFramework.CAFFE2),
    Segmentation(MlFramework.CAFFE2),
    TargetRecognition(MlFramework.CAFFE2),
    Handtracker(MlFramework.CAFFE2),
    XRay(MlFramework.CAFFE2),
    BiBytedoc(MlFramework.CAFFE2),
    BiDeepText(MlFramework.CAFFE2);

    private final MlFramework mlFrameworkType;

    VersionedCapability(MlFramework mlFrameworkType) {
        this.mlFrameworkType = mlFrameworkType;
    }

    public MlFramework getMLFrameworkType() {
        return mlFrameworkType;
    }
}
