/*
 * Reports a 16-pixel alignment, widens the codec size to it, and passes output buffers through
 * untouched.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.encoder.video.encoding.VideoEncoderConfig;

import java.nio.ByteBuffer;

/**
 * Used when the size may be snapped to the aspect ratio: sizes keep to a 16-pixel grid, and the
 * codec is given a size rounded up to that grid (hardware encoders take no other); output passes
 * unchanged.
 */
public final class AlignedEncoderPolicy implements EncoderPolicy {
    @Override
    public final int getAlignment() {
        return 16;
    }

    @Override
    public final VideoEncoderConfig adjustConfig(VideoEncoderConfig config) {
        // Rounds up to the next multiple of 16: 1080 becomes 1088, while 1920 and 720 stay as they
        // are.
        int width = (config.width + 15) / 16 * 16;
        int height = (config.height + 15) / 16 * 16;
        if (width == config.width && height == config.height) {
            // An already aligned size returns the given config itself rather than a new one.
            return config;
        }
        // Only width and height change; every other setting is carried across.
        return new VideoEncoderConfig(width, height, config.bitRate, config.frameRate, config.videoProfile,
                config.videoBitrateMode, config.iFrameInterval);
    }

    @Override
    public final ByteBuffer processOutput(ByteBuffer buffer) {
        return buffer;
    }
}
