/*
 * Drives an Android MediaCodec video encoder that reads frames from an input Surface and forwards
 * encoded buffers to an AndroidPlatformVideoEncoderHybrid. The expected order is: prepare records
 * the requested config, then prepareEncoder builds the codec and returns its input surface, then
 * start, repeated drainEncoder calls, and finally stop or release. Config changes pass through
 * computeEncoderSize into applyConfig. That method either updates the bit rate live or asks the
 * hybrid for a restart, and a restart requested while running is held in restartPending until
 * drainEncoder. Failures in prepareEncoder and drainEncoder go through handleException, which
 * chooses between requesting a restart, absorbing the failure, or letting the caller report an
 * error.
 */
package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import com.facebook.mediastreaming.opt.common.SurfaceHolder;
import com.facebook.mediastreaming.opt.encoder.video.AndroidPlatformVideoEncoderHybrid;
import com.facebook.mediastreaming.opt.encoder.video.encoding.VideoEncoderConfig;
import com.google.common.base.Preconditions;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

public final class VideoEncoder {
	
    public static final Class TAG = VideoEncoder.class;
    /**
     * Transient exceptions absorbed since the last completed drain; once this passes 100,
     * handleException stops absorbing them and they are reported.
     */
    private int transientErrorCount;
    /**
     * Restart requests caused by non-transient exceptions; only the first five are made, and only
     * stop and prepare clear the count.
     */
    private int restartCount;
    /**
     * When true, the codec is built with an I-frame interval of 60 and drainEncoder asks for sync
     * frames itself on a timer driven by config.iFrameInterval.
     */
    public boolean requestSyncFrames;
    /**
     * Config in use: the encoder size from computeEncoderSize or from ABR, plus the remaining
     * fields of requestedConfig.
     */
    public VideoEncoderConfig config;
    /**
     * Last caller config; its width and height are the base size that aspect ratio changes are
     * computed from, and ABR updates keep them.
     */
    private VideoEncoderConfig requestedConfig;
    public final Clock clock;
    public EncoderState state = EncoderState.UNINTIIALIZED;
    public MediaCodec codec;
    /**
     * Set from keepOriginalSize; when true, computeEncoderSize skips the 16:9 and 9:16 cases and
     * ABR sizes are not checked against the ratio.
     */
    private boolean aspectRatioFixed;
    /**
     * Set when a size or frame-rate change arrives while STARTED; drainEncoder turns it into a
     * restart request, and releaseCodec clears it.
     */
    public boolean restartPending;
    /**
     * Reused for every dequeue and recreated by each prepareEncoder.
     */
    public MediaCodec.BufferInfo bufferInfo;
    public MediaFormat outputFormat;
    /**
     * Null until setAspectRatio or prepare sets it; after a size is computed with a positive
     * ratio, it is replaced by that size's exact width/height.
     */
    private Float aspectRatio;
    public final CodecFactory options;
    /**
     * Invalid output buffers seen, kept across drains; drainEncoder throws once it exceeds 100.
     */
    public int badOutputCount;
    public EncoderInputSurface inputSurface;
    private final AtomicLong presentationCount = new AtomicLong(0L);
    public final AndroidPlatformVideoEncoderHybrid encoderHybrid;
    /**
     * Clock time of the last key frame seen or sync frame requested; reset to zero by stop.
     */
    public long lastKeyFrameTime;
    /**
     * Chosen in prepare; it must be set before any size computation or codec creation.
     */
    public EncoderPolicy configPolicy;

    public VideoEncoder(Clock clock, AndroidPlatformVideoEncoderHybrid encoderHybrid) {
        Preconditions.checkNotNull(clock);
        this.clock = clock;
        Preconditions.checkNotNull(encoderHybrid);
        this.encoderHybrid = encoderHybrid;
        this.options = new CodecFactory();
    }

    /**
     * Snaps a size to one the encoder accepts and returns it as a (width, height) Pair. A
     * non-positive ratio only rounds each side to the nearest alignment multiple, e.g. 1278x722
     * with alignment 16 gives 1280x720. The other branches round to a step equal to the least
     * common multiple of the alignment and 9 or 16, so both sides stay aligned while matching the
     * ratio.
     */
    private static Pair computeEncoderSize(int width, int height, float aspectRatio, int alignment, boolean keepAR) {
        int encoderWidth;
        int encoderHeight;
        if (aspectRatio <= 0.0f) {
            encoderWidth = Math.round(((float) width) / ((float) alignment)) * alignment;
            encoderHeight = Math.round(((float) height) / ((float) alignment)) * alignment;
        } else if (keepAR && Math.abs(aspectRatio - 1.7777778f) < 0.001) {
            // Euclid's algorithm: greatest common divisor of 9 and the alignment
            int greatestCommonDenom = 9;
            int remainder = alignment;
            while (remainder > 0) {
                int next = greatestCommonDenom % remainder;
                greatestCommonDenom = remainder;
                remainder = next;
            }
            // With alignment 16 the gcd is 1 and the step is 144. Height 700 rounds to 720, and
            // width becomes 720*16/9 = 1280, which stays a multiple of the alignment.
            int step = (alignment / greatestCommonDenom) * 9;
            encoderHeight = Math.round(((float) height) / ((float) step)) * step;
            encoderWidth = (encoderHeight << 4) / 9;
        } else if (keepAR && Math.abs(aspectRatio - 0.5625f) < 0.001) {
            // Euclid's algorithm: greatest common divisor of 9 and the alignment
            int greatestCommonDenom = 9;
            int remainder = alignment;
            while (remainder > 0) {
                int next = greatestCommonDenom % remainder;
                greatestCommonDenom = remainder;
                remainder = next;
            }
            int step = (alignment / greatestCommonDenom) * 9;
            // Portrait 9:16 uses the same step but rounds the width, so width 720 gives height
            // 1280.
            encoderWidth = Math.round(((float) width) / ((float) step)) * step;
            encoderHeight = (encoderWidth << 4) / 9;
        } else {
            // Euclid's algorithm: greatest common divisor of 16 and the alignment
            int greatestCommonDenom = 16;
            int remainder = alignment;
            while (remainder > 0) {
                int next = greatestCommonDenom % remainder;
                greatestCommonDenom = remainder;
                remainder = next;
            }
            // The step here is lcm(alignment, 16): 16 for alignment 8 or 16, and 32 for alignment
            // 32.
            int step = (alignment / greatestCommonDenom) * 16;
            encoderWidth = Math.round(((float) width) / ((float) step)) * step;
            encoderHeight = Math.round(((float) height) / ((float) step)) * step;
            // The shorter side is kept and the longer side is recomputed from the ratio. For ratio
            // 0.75 at 480x640, the height stays round(480/0.75/16)*16 = 640; for 4:3 at 640x480,
            // the width stays 640.
            if (aspectRatio < 1.0f) {
                encoderHeight = Math.round(((float) encoderWidth) / aspectRatio / ((float) step)) * step;
            } else {
                encoderWidth = Math.round((((float) encoderHeight) * aspectRatio) / ((float) step)) * step;
            }
        }
        return Pair.create(Integer.valueOf(encoderWidth), Integer.valueOf(encoderHeight));
    }

    /**
     * Flushes, stops and releases the codec, logging instead of throwing on failure. It then drops
     * the reference and any pending restart, so a later prepareEncoder starts from nothing.
     */
    private void releaseCodec() {
        if (this.codec != null) {
            // flush may fail transiently; try it up to four times
            for (int i = 0; i < 4; i++) {
                try {
                    this.codec.flush();
                    break;
                } catch (IllegalStateException e) {
                }
            }
            // Stop and release each have their own try, so a failing stop still lets release run.
            try {
                this.codec.stop();
            } catch (Exception e2) {
                EncoderLogger.warn(CodecFactory.TAG, e2, "failed to stop encoder");
            }
            try {
                this.codec.release();
            } catch (Exception e22) {
                EncoderLogger.warn(CodecFactory.TAG, e22, "failed to release encoder");
            }
        }
        // Cleared even when no codec existed, so callers can rely on codec being null afterwards.
        this.codec = null;
        this.restartPending = false;
    }

    /**
     * Turns requestedConfig plus a computed size into the active config and applies the difference
     * to an existing codec; it does nothing while requestedConfig is null. Only size, bit rate and
     * frame rate are compared, and the first apply treats all three as changed.
     */
    private void applyConfig(Pair size) {
        boolean resolutionChanged;
        boolean bitrateChanged;
        boolean frameRateChanged;
        if (this.requestedConfig != null) {
            if (this.config == null) {
                resolutionChanged = true;
                bitrateChanged = true;
                frameRateChanged = true;
            } else {
                resolutionChanged = (((Integer) size.first).intValue() == this.config.width && ((Integer) size.second).intValue() == this.config.height) ? false : true;
                if (resolutionChanged) {
                    EncoderLogger.info(TAG, "Got new resolution. From %dx%d to %dx%d.", Integer.valueOf(this.config.width), Integer.valueOf(this.config.height), size.first, size.second);
                }
                if (this.requestedConfig.bitRate != this.config.bitRate) {
                    bitrateChanged = true;
                    EncoderLogger.info(TAG, "Got new bit rate %d", Integer.valueOf(this.requestedConfig.bitRate));
                } else {
                    bitrateChanged = false;
                }
                if (this.requestedConfig.frameRate != this.config.frameRate) {
                    frameRateChanged = true;
                    EncoderLogger.info(TAG, "Got new frame rate %d", Integer.valueOf(this.requestedConfig.frameRate));
                } else {
                    frameRateChanged = false;
                }
            }
            this.config = new VideoEncoderConfig(((Integer) size.first).intValue(), ((Integer) size.second).intValue(), this.requestedConfig.bitRate, this.requestedConfig.frameRate, this.requestedConfig.videoProfile, this.requestedConfig.videoBitrateMode, this.requestedConfig.iFrameInterval);
            if (this.codec != null) {
                // A size or frame-rate change needs a new codec. While STARTED the restart waits
                // for drainEncoder through restartPending; otherwise the hybrid is asked at once.
                if (resolutionChanged || frameRateChanged) {
                    if (this.state == EncoderState.STARTED) {
                        this.restartPending = true;
                    } else {
                        this.encoderHybrid.requestRestartEncoder();
                    }
                } else if (bitrateChanged) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("video-bitrate", this.config.bitRate);
                    this.codec.setParameters(bundle);
                }
            }
            // The hybrid hears of every applied config, including during prepare when no codec
            // exists yet.
            this.encoderHybrid.updateVideoEncoderConfig(this.config.width, this.config.height, this.config.bitRate, this.config.frameRate, this.config.videoProfile.mValue, this.config.videoBitrateMode.mMode, this.config.iFrameInterval);
        }
    }

    /**
     * Returns true when the exception has been handled, so the caller skips fireError, and false
     * when the caller should report it. Below API 21 every exception counts as non-transient.
     * Non-transient exceptions increase restartCount and request a restart for the first five; if
     * that request throws, the method returns false. Transient exceptions return true without a
     * restart while transientErrorCount is at most 100.
     */
    private boolean handleException(Exception exception) {
        boolean requestedRestart = false;
        EncoderLogger.warn(TAG, exception, "handleException/original");
        if (Build.VERSION.SDK_INT < 21 || !ExceptionClassifier.isTransient(exception)) {
            this.restartCount++;
            EncoderLogger.warn(TAG, null, "video_enc_exception_restart_count=%d", Integer.valueOf(this.restartCount));
            if (this.restartCount <= 5) {
                boolean required;
                try {
                    this.encoderHybrid.requestRestartEncoder();
                    required = true;
                } catch (Exception innerException) {
                    EncoderLogger.warn(TAG, innerException, "restartVideoEncoder");
                    required = false;
                }
                if (required) {
                    requestedRestart = true;
                    EncoderLogger.warn(TAG, null, "video_enc_exception_restart");
                }
            }
        } else if (this.transientErrorCount <= 100) {
            this.transientErrorCount++;
            requestedRestart = true;
            EncoderLogger.warn(TAG, null, "video_enc_exception_transient");
        }
        return requestedRestart;
    }

    /**
     * Builds a codec from config and returns its input surface, or null when uninitialized or on
     * failure. Any existing codec is released first, so this is also how the encoder is rebuilt
     * after a restart request.
     */
    public final SurfaceHolder prepareEncoder() {
        try {
            EncoderLogger.debug(TAG, "prepareEncoder");
            if (this.state == EncoderState.UNINTIIALIZED) {
                EncoderLogger.warn(TAG, null, "Cannot prepareEncoder when uninitialized!");
                return null;
            }
            if (this.state == EncoderState.STARTED || this.codec != null) {
                releaseCodec();
            }
            Preconditions.checkNotNull(this.config);
            this.bufferInfo = new MediaCodec.BufferInfo();
            EncoderPolicy configAdjuster = this.configPolicy;
            // The policy may rewrite the config for codec creation only; config itself and the
            // surface size stay unadjusted.
            VideoEncoderConfig adjustedConfig = configAdjuster.adjustConfig(this.config);
            CodecFactory codecFactory = this.options;
            boolean yesno = this.requestSyncFrames;
            VideoProfile videoProfile = adjustedConfig.videoProfile;
            // CodecFactory overrides take precedence over the requested profile: forced baseline
            // first, otherwise HIGH31 falls back to HIGH.
            if (codecFactory.forceBaselineProfile) {
                videoProfile = VideoProfile.BASELINE;
            } else if (codecFactory.avoidHigh31Profile && adjustedConfig.videoProfile == VideoProfile.HIGH31) {
                videoProfile = VideoProfile.HIGH;
            }
            BitrateMode bitRateMode = codecFactory.forceDefaultBitrateMode ? BitrateMode.DEFAULT : adjustedConfig.videoBitrateMode;
            // With requestSyncFrames the codec gets an interval of 60, because drainEncoder
            // requests sync frames itself. Otherwise a non-positive interval such as 0 or -1
            // becomes 1.
            int iFrameInterval = yesno ? 60 : adjustedConfig.iFrameInterval > 0 ? adjustedConfig.iFrameInterval : 1;
            MediaCodec failsafe = CodecFactory.createCodec(codecFactory, videoProfile, bitRateMode, adjustedConfig.width, adjustedConfig.height, adjustedConfig.bitRate, adjustedConfig.frameRate, iFrameInterval);
            Preconditions.checkNotNull(failsafe);
            this.codec = failsafe;
            this.inputSurface = new EncoderInputSurface(this.codec.createInputSurface(), this.config.width, this.config.height);
            // The codec is started here only when rebuilding during STARTED; from INITIALIZED or
            // STOPPED, start does it.
            if (this.state == EncoderState.STARTED) {
                Preconditions.checkNotNull(this.codec);
                this.codec.start();
            }
            Preconditions.checkNotNull(this.inputSurface);
            return this.inputSurface;
        } catch (Exception exception) {
            // An error is reported only when handleException neither requested a restart nor
            // absorbed a transient failure.
            if (!handleException(exception)) {
                EncoderLogger.warn(TAG, exception, "Failed to prepare encoder");
                this.encoderHybrid.fireError(EncoderErrorType.VideoEncoderError, "Failed to prepare encoder", exception);
            }
            return null;
        }
    }

    /**
     * Releasing is the same as stopping; a second call only logs a warning.
     */
    public final void release() {
        EncoderLogger.debug(TAG, "release");
        stop();
    }

    /**
     * Starts a codec that prepareEncoder has already built, and only from INITIALIZED or STOPPED.
     * After stop the codec is null, so prepareEncoder must run again or the null check throws.
     */
    public final void start() {
        EncoderLogger.debug(TAG, "start");
        if (this.state == EncoderState.INITIALIZED || this.state == EncoderState.STOPPED) {
            Preconditions.checkNotNull(this.codec);
            this.codec.start();
            this.state = EncoderState.STARTED;
            return;
        }
        Log2.warn(TAG, "Encoder cannot be started when it's %s", new Object[]{this.state});
    }

    /**
     * Tears down the input surface and then the codec, and clears the error counters; calling it
     * when already STOPPED only logs. From STOPPED, prepare and setAspectRatio are refused, but
     * prepareEncoder and start still work.
     */
    public final void stop() {
        EncoderLogger.debug(TAG, "stop");
        if (this.state == EncoderState.STOPPED) {
            EncoderLogger.warn(TAG, null, "Encoder already stopped");
            return;
        }
        this.lastKeyFrameTime = 0;
        if (this.inputSurface != null) {
            this.inputSurface.surface.release();
            this.inputSurface = null;
        }
        releaseCodec();
        this.badOutputCount = 0;
        this.transientErrorCount = 0;
        this.restartCount = 0;
        this.state = EncoderState.STOPPED;
    }

    /**
     * Accepted only before start. In UNINTIIALIZED the ratio is just stored, and prepare uses it
     * instead of deriving one; in INITIALIZED the base size is recomputed and applied. A ratio
     * equal to the stored one changes nothing.
     */
    public final void setAspectRatio(float aspectRatio) {
        Object[] logArgs = new Object[1];
        logArgs[0] = Float.valueOf(aspectRatio);
        EncoderLogger.debug(TAG, "setAspectRatio: %f", logArgs);
        if (this.state == EncoderState.STARTED || this.state == EncoderState.STOPPED) {
            EncoderLogger.warn(TAG, null, "setAspectRatio once a stream has started is not supported %s", this.state);
        } else if (this.aspectRatio == null || aspectRatio != this.aspectRatio.floatValue()) {
            this.aspectRatio = Float.valueOf(aspectRatio);
            if (this.state != EncoderState.UNINTIIALIZED) {
                Preconditions.checkNotNull(this.requestedConfig);
                Preconditions.checkNotNull(this.config);
                Pair size = computeEncoderSize(this.requestedConfig.width, this.requestedConfig.height, aspectRatio, this.configPolicy.getAlignment(), !this.aspectRatioFixed);
                // The stored ratio is snapped to the chosen size. For example, ratio 1.42 on a
                // 640x480 base with step 16 gives width round(681.6/16)*16 = 688, so the stored
                // ratio becomes 688/480 = 1.4333333.
                if (this.aspectRatio.floatValue() > 0.0f) {
                    this.aspectRatio = Float.valueOf(((float) ((Integer) size.first).intValue()) / ((float) ((Integer) size.second).intValue()));
                }
                applyConfig(size);
            }
        }
    }

    /**
     * Applies an ABR update whose width and height become the encoder size directly, without
     * computeEncoderSize. It needs prepare to have run, since it reads configPolicy and
     * requestedConfig. It keeps requestedConfig's base size, so later ratio changes still start
     * from that size.
     */
    public final void setAbrVideoConfig(int videoWidth, int videoHeight, int videoBitrate, int videoFrameRate, int videoProfile, int videoBitrateMode, int videoIFrameInterval) {
        EncoderLogger.info(TAG, "setABRVideoConfig:w=%d,h=%d,b=%d,f=%d,profile=%d,mode=%d,interval=%d", Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), Integer.valueOf(videoBitrate), Integer.valueOf(videoFrameRate), Integer.valueOf(videoProfile), Integer.valueOf(videoBitrateMode), Integer.valueOf(videoIFrameInterval));
        int alignment = this.configPolicy.getAlignment();
        // Rejects sizes the policy cannot encode, such as 1280x718 with alignment 16, and leaves
        // the config unchanged.
        if (videoWidth % alignment != 0 || videoHeight % alignment != 0) {
            EncoderLogger.warn(TAG, null, "Invalid size from ABR: w=%d,h=%d,ar=%f", Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), this.aspectRatio);
            return;
        }
        if (!this.aspectRatioFixed) {
            Preconditions.checkNotNull(this.aspectRatio);
            // Unless the ratio is fixed, the ABR size must match the stored ratio within 0.001:
            // 1280x720 passes against 1.7777778, but 1280x704 (1.818) is dropped.
            if (Math.abs((((float) videoWidth) / ((float) videoHeight)) - this.aspectRatio.floatValue()) > 0.001) {
                EncoderLogger.warn(TAG, null, "Invalid size from ABR: w=%d,h=%d,ar=%f", Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), this.aspectRatio);
                return;
            }
        }
        int newWidth = this.requestedConfig.width;
        int newHeight = this.requestedConfig.height;
        VideoProfile newVideoProfile = VideoProfile.fromInt(videoProfile);
        BitrateMode bitrateMode = BitrateMode.DEFAULT;
        // Codes 1 and 2 select CBR and CQ; any other code falls back to DEFAULT.
        switch (videoBitrateMode) {
            case 1:
                bitrateMode = BitrateMode.CBR;
                break;
            case 2:
                bitrateMode = BitrateMode.CQ;
                break;
        }
        this.requestedConfig = new VideoEncoderConfig(newWidth, newHeight, videoBitrate, videoFrameRate, newVideoProfile, bitrateMode, videoIFrameInterval);
        applyConfig(Pair.create(Integer.valueOf(videoWidth), Integer.valueOf(videoHeight)));
    }

    /**
     * Stores a caller config as requestedConfig, derives the encoder size from it with the stored
     * ratio and the policy alignment, and applies it. It needs aspectRatio and configPolicy set,
     * which prepare ensures before calling it.
     */
    public final void setVideoConfig(int videoWidth, int videoHeight, int videoBitrate, int videoFrameRate, int videoProfile, int videoBitrateMode, int videoIFrameInterval) {
        EncoderLogger.info(TAG, "setVideoConfig:w=%d,h=%d,b=%d,f=%d,profile=%d,mode=%d,interval=%d", Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), Integer.valueOf(videoBitrate), Integer.valueOf(videoFrameRate), Integer.valueOf(videoProfile), Integer.valueOf(videoBitrateMode), Integer.valueOf(videoIFrameInterval));
        BitrateMode bitrateMode = BitrateMode.DEFAULT;
        switch (videoBitrateMode) {
            case 1:
                bitrateMode = BitrateMode.CBR;
                break;
            case 2:
                bitrateMode = BitrateMode.CQ;
                break;
        }
        this.requestedConfig = new VideoEncoderConfig(videoWidth, videoHeight, videoBitrate, videoFrameRate, VideoProfile.fromInt(videoProfile), bitrateMode, videoIFrameInterval);
        Preconditions.checkNotNull(this.aspectRatio);
        Pair size = computeEncoderSize(this.requestedConfig.width, this.requestedConfig.height, this.aspectRatio.floatValue(), this.configPolicy.getAlignment(), this.aspectRatioFixed ? false : true);
        if (this.aspectRatio.floatValue() > 0.0f) {
            this.aspectRatio = Float.valueOf(((float) ((Integer) size.first).intValue()) / ((float) ((Integer) size.second).intValue()));
        }
        EncoderLogger.info(TAG, "Adjusted base encoder size: %dx%d", size.first, size.second);
        applyConfig(size);
    }

    /**
     * Initializes once, from UNINTIIALIZED: picks the policy, resets the counters, settles the
     * ratio and records the config, then moves to INITIALIZED. No codec exists yet, so applyConfig
     * only stores the config and notifies the hybrid.
     */
    public final void prepare(int videoWidth, int videoHeight, int videoBitrate, int videoFrameRate, int videoProfile, int videoBitrateMode, int videoIFrameInterval, boolean keepOriginalSize, boolean requestSyncFrames) {
        EncoderLogger.debug(TAG, "prepare:w=%d,h=%d,b=%d,f=%d,profile=%d,mode=%d,interval=%d", Integer.valueOf(videoWidth), Integer.valueOf(videoHeight), Integer.valueOf(videoBitrate), Integer.valueOf(videoFrameRate), Integer.valueOf(videoProfile), Integer.valueOf(videoBitrateMode), Integer.valueOf(videoIFrameInterval));
        if (this.state != EncoderState.UNINTIIALIZED) {
            EncoderLogger.warn(TAG, null, "Calling prepare when encoder is already initialized %s", this.state);
            return;
        }
        this.aspectRatioFixed = keepOriginalSize;
        this.requestSyncFrames = requestSyncFrames;
        // keepOriginalSize selects the pass-through policy; otherwise AlignedEncoderPolicy
        // supplies the alignment and output handling.
        this.configPolicy = !keepOriginalSize ? new AlignedEncoderPolicy() : new PassthroughEncoderPolicy();
        this.presentationCount.set(0);
        this.outputFormat = null;
        this.badOutputCount = 0;
        this.transientErrorCount = 0;
        this.restartCount = 0;
        // A ratio set earlier through setAspectRatio takes precedence. Otherwise it comes from the
        // size: 1280x720 gives 1.7777778, and a zero height gives 1.0.
        if (this.aspectRatio == null) {
            Float f = Float.valueOf(videoHeight == 0 ? 1.0f : ((float) videoWidth) / ((float) videoHeight));
            this.aspectRatio = f;
        }
        setVideoConfig(videoWidth, videoHeight, videoBitrate, videoFrameRate, videoProfile, videoBitrateMode, videoIFrameInterval);
        // Set only after setVideoConfig returns, so an exception there leaves the encoder
        // UNINTIIALIZED and prepare can be called again.
        this.state = EncoderState.INITIALIZED;
    }

    /**
     * Unboxes the stored ratio, so it throws NullPointerException until setAspectRatio or prepare
     * has set one.
     */
    public float getAspectRatio() {
        return this.aspectRatio.floatValue();
    }

    public EncoderState getEncoderState() {
        return this.state;
    }

    /**
     * Pulls every ready output buffer from a STARTED codec and hands it to the hybrid. It stops
     * when nothing arrives within the 1000 microsecond timeout or at end of stream. Along the way
     * it tracks key-frame timing, and afterwards it requests a sync frame or carries out a pending
     * restart. A completed pass resets transientErrorCount, and any exception goes to
     * handleException.
     */
    public final void drainEncoder() {
        if (this.state == EncoderState.STARTED) {
            try {
                Preconditions.checkNotNull(this.codec);
                java.nio.ByteBuffer[] encoderOutputBuffers = this.codec.getOutputBuffers();
                boolean hasSyncFrame = false;
                Preconditions.checkNotNull(this.config);
                int iFrameInterval = this.config.iFrameInterval;
                while (true) {
                    int encoderStatus = this.codec.dequeueOutputBuffer(this.bufferInfo, 1000);
                    // -1: no output available yet
                    if (encoderStatus != -1) {
                        // -3: output buffers changed, -2: output format changed
                        if (encoderStatus == -3) {
                            // Refreshes the cached array so later indexes refer to the new
                            // buffers.
                            encoderOutputBuffers = this.codec.getOutputBuffers();
                        } else if (encoderStatus == -2) {
                            // Kept and passed along with every later onEncoded call.
                            this.outputFormat = this.codec.getOutputFormat();
                        } else if (encoderStatus < 0 || this.bufferInfo.size < 0 || this.bufferInfo.offset < 0) {
                            // A negative status, size or offset counts as bad output. A valid
                            // index is still returned to the codec, and the count carries across
                            // drains until stop or prepare.
                            if (encoderStatus >= 0) {
                                this.codec.releaseOutputBuffer(encoderStatus, false);
                            }
                            this.badOutputCount++;
                            if (this.badOutputCount > 100) {
                                throw new IllegalStateException("Video encoder bad parameters ret=" + encoderStatus + " offs=" + this.bufferInfo.offset + " sz=" + this.bufferInfo.size + " pts=" + this.bufferInfo.presentationTimeUs + " cnt=" + this.badOutputCount);
                            }
                        } else {
                            // Converts the codec's microsecond timestamp to milliseconds; that
                            // value is passed as both timestamps to onEncoded.
                            long presentationTimeUs = this.bufferInfo.presentationTimeUs / 1000;
                            // flag 2: codec config data, flag 1: key frame
                            if ((this.bufferInfo.flags & 2) == 0 && this.config.iFrameInterval != -1 && this.requestSyncFrames) {
                                // This runs only with requestSyncFrames, an interval other than
                                // -1, and a frame that is not codec config. A key frame restarts
                                // the timer, and any other frame more than iFrameInterval * 1000
                                // clock units later (2000 for interval 2) marks a sync frame as
                                // due.
                                long now = this.clock.now();
                                if ((this.bufferInfo.flags & 1) != 0) {
                                    this.lastKeyFrameTime = now;
                                } else if (now - this.lastKeyFrameTime > ((long) (iFrameInterval * 1000))) {
                                    this.lastKeyFrameTime = now;
                                    hasSyncFrame = true;
                                }
                            }
                            // The index must fall within the cached buffer array; otherwise the
                            // drain fails through handleException.
                            if (encoderStatus < encoderOutputBuffers.length) {
                                java.nio.ByteBuffer realData = encoderOutputBuffers[encoderStatus];
                                if (realData != null) {
                                    ((Buffer) realData).position(this.bufferInfo.offset);
                                    ((Buffer) realData).limit(this.bufferInfo.offset + this.bufferInfo.size);
                                    // Codec config buffers are marked with flag 2 alone and run
                                    // through the policy, which may return a different buffer, so
                                    // position and remaining are read from the returned buffer.
                                    if ((this.bufferInfo.flags & 2) != 0) {
                                        this.bufferInfo.flags = 2;
                                        realData = this.configPolicy.processOutput(realData);
                                    }
                                    this.encoderHybrid.onEncoded(realData, realData.position(), realData.remaining(), presentationTimeUs, presentationTimeUs, this.bufferInfo.flags, this.outputFormat);
                                    // The buffer is released only after onEncoded, because once
                                    // returned to the codec its contents may be overwritten.
                                    this.codec.releaseOutputBuffer(encoderStatus, false);
                                    // flag 4: end of stream
                                    if ((this.bufferInfo.flags & 4) != 0) {
                                        break;
                                    }
                                } else {
                                    throw new RuntimeException(StringUtils2.concat("encoderOutputBuffer %s was null", encoderStatus, " was null"));
                                }
                            } else {
                                throw new RuntimeException("Encoder index out of bounds: " + encoderStatus);
                            }
                        }
                    } else {
                        break;
                    }
                }
                // With requestSyncFrames, a pending restart waits until a sync frame is due and
                // replaces that request; without it, the restart is requested right after the
                // drain.
                if (this.requestSyncFrames) {
                    if (hasSyncFrame) {
                        if (this.restartPending) {
                            this.restartPending = false;
                            this.encoderHybrid.requestRestartEncoder();
                        } else {
                            // The request-sync parameter asks the running codec for a key frame
                            // now.
                            Bundle syncFrame2 = new Bundle();
                            syncFrame2.putInt("request-sync", 0);
                            this.codec.setParameters(syncFrame2);
                        }
                    }
                } else if (this.restartPending) {
                    this.restartPending = false;
                    this.encoderHybrid.requestRestartEncoder();
                }
                // A drain that completes clears the run of transient errors.
                this.transientErrorCount = 0;
            } catch (Exception exception) {
                if (!handleException(exception)) {
                    EncoderLogger.warn(TAG, exception, "Failed to drain video encoder");
                    this.encoderHybrid.fireError(EncoderErrorType.VideoEncoderError, "Failed to drain video encoder", exception);
                }
            }
        } else {
            EncoderLogger.warn(TAG, null, "Encoder cannot be drained when it's %s", this.state);
        }
    }
}
