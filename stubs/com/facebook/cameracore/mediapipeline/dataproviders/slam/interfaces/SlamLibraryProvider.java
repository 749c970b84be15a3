// Stands in for com.facebook.cameracore.mediapipeline.dataproviders.slam.interfaces.SlamLibraryProvider (camera core, native): where the SLAM data provider finds its native library.
package com.facebook.cameracore.mediapipeline.dataproviders.slam.interfaces;

/**
 * Gives the path of the unpacked SLAM native library ("" when it can't be had).
 */
public interface SlamLibraryProvider {
    String getLibraryPath();
}
