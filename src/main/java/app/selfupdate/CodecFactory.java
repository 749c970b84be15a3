/*
 * Probes the device's first AVC encoder once, in the constructor, and records in three flags which
 * requested settings it lacks. createCodec builds the encoder format from a profile and a bitrate
 * mode, then returns a configured encoder that takes its frames from a surface. The flags are set
 * only when an encoder was found, so a device that lists none reports every feature as supported.
 */
package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * Makes H.264 encoders fed from a surface. The flags record what this device's AVC encoder can't
 * do (High profile, High at level 3.1, explicit rate control), found from its listed capabilities;
 * with no encoder listed, the requested settings are used as they are.
 */
public final class CodecFactory {
    public static final String TAG = "VideoEncoderCodecFactory";
    private static final String MIME_TYPE = "video/avc";

    public final boolean forceBaselineProfile;
    public final boolean avoidHigh31Profile;
    public final boolean forceDefaultBitrateMode;

    public CodecFactory() {
        MediaCodecInfo.CodecCapabilities capabilities = findEncoderCapabilities();
        boolean high = false;
        boolean high31 = false;
        boolean rateControl = false;
        if (capabilities != null) {
            // high is true if any High entry is listed, and high31 if any High entry reaches level
            // 3.1. A device listing only High at level 3.0 gets forceBaselineProfile false and
            // avoidHigh31Profile true.
            for (MediaCodecInfo.CodecProfileLevel level : capabilities.profileLevels) {
                if (level.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh) {
                    high = true;
                    high31 |= level.level >= MediaCodecInfo.CodecProfileLevel.AVCLevel31;
                }
            }
            MediaCodecInfo.EncoderCapabilities encoder = capabilities.getEncoderCapabilities();
            // Only constant bitrate is probed, and null encoder capabilities count as no rate
            // control.
            rateControl = encoder != null
                    && encoder.isBitrateModeSupported(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        }
        // Each flag needs capabilities, so with none all three stay false.
        this.forceBaselineProfile = capabilities != null && !high;
        this.avoidHigh31Profile = capabilities != null && !high31;
        this.forceDefaultBitrateMode = capabilities != null && !rateControl;
    }

    private static MediaCodecInfo.CodecCapabilities findEncoderCapabilities() {
        // Takes the first encoder in the list that names video/avc, matched case-insensitively;
        // decoders are skipped.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(MIME_TYPE)) {
                    return info.getCapabilitiesForType(MIME_TYPE);
                }
            }
        }
        return null;
    }

    /** A configured (not started) AVC encoder with a surface input, for the given settings. */
    public static MediaCodec createCodec(CodecFactory factory, VideoProfile profile, BitrateMode bitrateMode, int width,
            int height, int bitRate, int frameRate, int iFrameInterval) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        // Any profile besides HIGH, HIGH31 and MAIN falls back to Baseline, and only HIGH31 also
        // fixes the level.
        switch (profile) {
            case HIGH:
                format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
                break;
            case HIGH31:
                format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
                format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel31);
                break;
            case MAIN:
                format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileMain);
                break;
            default:
                format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline);
                break;
        }
        // Other bitrate modes set no mode key, which leaves the encoder's default.
        if (bitrateMode == BitrateMode.CBR) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
        } else if (bitrateMode == BitrateMode.CQ) {
            format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ);
        }
        EncoderLogger.info(TAG, "createCodec: %s", format);
        MediaCodec codec = MediaCodec.createEncoderByType(MIME_TYPE);
        // The surface color format means input comes from createInputSurface(), which MediaCodec
        // allows only after configure and before start.
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return codec;
    }
}
