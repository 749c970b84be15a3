/*
 * Per-encoder hooks: size alignment, a config rewrite before codec creation, and codec-config
 * output rewriting.
 */
package app.selfupdate;

import com.facebook.mediastreaming.opt.encoder.video.encoding.VideoEncoderConfig;

import java.nio.ByteBuffer;

public interface EncoderPolicy {
    int getAlignment();
    VideoEncoderConfig adjustConfig(VideoEncoderConfig config);
    ByteBuffer processOutput(ByteBuffer buffer);
}
