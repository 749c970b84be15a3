package app.selfupdate;

import android.media.MediaCodecInfo;

import java.util.Map;

/** Puts the codec's maximum supported instance count into a map. */
public final class CodecCapabilitiesHelper {

    /**
     * getMaxSupportedInstances needs API 23; the int is boxed under "max_instances".
     */
    public static void putMaxInstances(final MediaCodecInfo.CodecCapabilities caps, final Map outMap) {
        outMap.put("max_instances", caps.getMaxSupportedInstances());
    }
}
