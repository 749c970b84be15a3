// Stands in for com.facebook.mediastreaming.opt.encoder.video.AndroidPlatformVideoEncoderHybrid (media streaming engine, native): the engine's peer of the platform video encoder.
package com.facebook.mediastreaming.opt.encoder.video;

import android.media.MediaFormat;

import app.selfupdate.Clock;
import app.selfupdate.EncoderErrorType;
import app.selfupdate.VideoEncoder;

import com.facebook.jni.HybridData;
import com.facebook.mediastreaming.opt.common.StreamingHybridClassBase;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The streaming engine's side of the platform encoder: it owns the {@link VideoEncoder} that it
 * drives, and takes the encoder's settings, encoded output, restart requests and errors. No native
 * engine runs here: what the engine would receive is kept for whoever reads the stream.
 */
public class AndroidPlatformVideoEncoderHybrid extends StreamingHybridClassBase {
    public final VideoEncoder encoder;
    /** The last settings pushed by the encoder: width, height, bit rate, frame rate, profile, mode, interval. */
    public int[] encoderConfig;
    /** Encoded samples in the order received. */
    public final List<EncodedSample> samples = new ArrayList<>();
    public int restartRequests;
    /** The errors fired, as "type: message". */
    public final List<String> errors = new ArrayList<>();

    /** One encoded buffer as the engine receives it. */
    public static final class EncodedSample {
        public final byte[] data;
        public final long presentationTimeMs;
        public final int flags;
        public final MediaFormat format;

        EncodedSample(byte[] data, long presentationTimeMs, int flags, MediaFormat format) {
            this.data = data;
            this.presentationTimeMs = presentationTimeMs;
            this.flags = flags;
            this.format = format;
        }
    }

    public AndroidPlatformVideoEncoderHybrid(Clock clock) {
        super(new HybridData());
        this.encoder = new VideoEncoder(clock, this);
    }

    public void updateVideoEncoderConfig(int width, int height, int bitRate, int frameRate, int profile,
            int bitrateMode, int iFrameInterval) {
        this.encoderConfig = new int[]{width, height, bitRate, frameRate, profile, bitrateMode, iFrameInterval};
    }

    public void onEncoded(ByteBuffer data, int offset, int size, long presentationTimeMs, long decodeTimeMs,
            int flags, MediaFormat format) {
        byte[] copy = new byte[size];
        ByteBuffer view = data.duplicate();
        view.position(offset);
        view.get(copy, 0, size);
        this.samples.add(new EncodedSample(copy, presentationTimeMs, flags, format));
    }

    /** The engine restarts the encoder: a new codec with the current settings, started if the old one ran. */
    public void requestRestartEncoder() {
        this.restartRequests++;
        this.encoder.prepareEncoder();
    }

    @Override
    public void fireError(EncoderErrorType type, String errorMessage, Throwable throwable) {
        this.errors.add(type + ": " + errorMessage);
    }
}
