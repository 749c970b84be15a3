/*
 * Leaves the config and codec-config output untouched and reports an alignment of 16. VideoEncoder
 * selects it when prepare is asked to keep the original size.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.encoder.video.encoding.VideoEncoderConfig;

import java.nio.ByteBuffer;

public final class PassthroughEncoderPolicy implements EncoderPolicy {
    @Override
    public final int getAlignment() {
        return 16;
    }

    @Override
    public final VideoEncoderConfig adjustConfig(VideoEncoderConfig config) {
        return config;
    }

    @Override
    public final ByteBuffer processOutput(ByteBuffer buffer) {
        return buffer;
    }

}
