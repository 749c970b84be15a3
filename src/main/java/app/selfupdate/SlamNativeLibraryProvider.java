/*
 * Supplies the absolute path of the unpacked "slam-native" library. Any exception during unpacking
 * is logged and an empty string is returned instead, so callers never see the exception.
 */
package app.selfupdate;

import com.facebook.cameracore.mediapipeline.dataproviders.slam.interfaces.SlamLibraryProvider;

import java.io.File;

public final class SlamNativeLibraryProvider implements SlamLibraryProvider {

    @Override
    public String getLibraryPath() {
        try {
            File unpacked = NativeLibraryLoader.unpack("slam-native");
            unpacked.getAbsolutePath();
            return unpacked.getAbsolutePath();
        } catch (Exception e) {
            Logger3.error("SLAMManager", "Fail to unpack SLAM library", e);
        }
        return "";
    }

}
