package app.selfupdate;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Range;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EncoderCapabilityScanner {
    /**
     * Maps each of the three listed MIME types to a list holding details of at most one encoder,
     * the first one found.
     */
    public static Map getEncoderCapabilities() {
        HashSet supportedTypes = new HashSet();
        supportedTypes.add("video/hevc");
        supportedTypes.add("video/avc");
        supportedTypes.add("video/x-vnd.on2.vp9");
        HashMap capabilitiesMap = new HashMap();
        // Argument 1 selects all codecs rather than only regular ones.
        MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
        for (int codecIdx = 0; codecIdx < codecInfos.length; codecIdx++) {
            MediaCodecInfo codecInfo = codecInfos[codecIdx];
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (int typeIdx = 0; typeIdx < types.length; typeIdx++) {
                    // Lowercased with a fixed locale so the set lookup does not depend on the
                    // device language.
                    String type = types[typeIdx].toLowerCase(Locale.US);
                    if (supportedTypes.contains(type)) {
                        MediaCodecInfo.CodecCapabilities caps = codecInfo.getCapabilitiesForType(type);
                        if (caps != null) {
                            List instances = (List) capabilitiesMap.get(type);
                            if (instances == null) {
                                instances = new ArrayList();
                                capabilitiesMap.put(type, instances);
                            } else if (instances.size() == 1) {
                                // limit to 1 instance per type, skip others
                                continue;
                            }

                            Map encoderMap = new HashMap();
                            instances.add(encoderMap);

                            encoderMap.put("encoder_name", codecInfo.getName());

                            // getMaxSupportedInstances exists only from API 23, hence the version
                            // check and separate method.
                            if (Build.VERSION.SDK_INT >= 23) {
                                putMaxInstances(caps, encoderMap);
                            }

                            MediaCodecInfo.VideoCapabilities videoCaps = caps.getVideoCapabilities();
                            if (videoCaps != null) {
                                putRange("width", videoCaps.getSupportedWidths(), encoderMap);
                                putRange("height", videoCaps.getSupportedHeights(), encoderMap);
                                encoderMap.put("width_alignment", videoCaps.getWidthAlignment());
                                encoderMap.put("height_alignment", videoCaps.getHeightAlignment());
                                putRange("bitrate", videoCaps.getBitrateRange(), encoderMap);
                                putRange("frame_rate", videoCaps.getSupportedFrameRates(), encoderMap);
                            }

                            MediaCodecInfo.EncoderCapabilities encCaps = caps.getEncoderCapabilities();
                            if (encCaps != null) {
                                putRange("complexity", encCaps.getComplexityRange(), encoderMap);
                            }
                        }
                    }
                }
            }
        }
        return capabilitiesMap;
    }

    private static void putMaxInstances(MediaCodecInfo.CodecCapabilities caps, Map encoderMap) {
        encoderMap.put("max_instances", caps.getMaxSupportedInstances());
    }

    /**
     * Stores the range as a two-element [lower, upper] list; null ranges are left out of the map.
     */
    private static void putRange(String key, Range range, Map encoderMap) {
        if (range != null) {
            encoderMap.put(key, Arrays.asList(range.getLower(), range.getUpper()));
        }
    }
}
