/*
 * Immutable bundle of every setting one transcode writes with, all set once by a single
 * constructor and exposed as public final fields. Nothing is checked or normalised on the way in,
 * so sizes, bitrates, rotations and levels keep whatever values the caller computed.
 */
package app.selfupdate;

import android.graphics.RectF;

import com.facebook.videocodec.base.SphericalMetadata;
import com.facebook.videocodec.policy.VideoTranscodeProfileLevelParams;

import java.util.List;

/**
 * What a transcode writes: the source's size and rotation, the output's size, whether its aspect
 * ratio was changed, its rotation (applied and as requested clockwise), the crop of the source (in
 * fractions), the encoder's bitrate mode, bitrates, frame rate, key frame interval, profile and
 * level, the filters to apply, the level override of the size profile (when set), low latency
 * encoding, and the spherical metadata to write (null for a flat video).
 */
public final class TranscodeOutputSpec {
    public final int sourceWidth;
    public final int sourceHeight;
    public final int sourceRotationDegrees;
    public final int outputWidth;
    public final int outputHeight;
    public final boolean aspectRatioChanged;
    /**
     * Both rotation values are copied as given; the constructor does not derive one from the
     * other.
     */
    public final int outputRotationDegrees;
    public final int outputRotationDegreesClockwise;
    /**
     * The RectF object the caller passed is kept, not a copy, so changing that rectangle later
     * changes this spec's crop.
     */
    public final RectF cropRect;
    public final BitrateMode bitrateMode;
    public final int targetBitrate;
    public final int maxBitrate;
    public final int frameRate;
    public final int keyFrameInterval;
    public final VideoTranscodeProfileLevelParams profileLevelParams;
    /**
     * A raw list kept by reference, like the crop; its element type is not fixed here.
     */
    public final List filters;
    /**
     * The flag and levelOverride are stored separately; nothing here forces levelOverride to any
     * value when the flag is false.
     */
    public final boolean levelOverrideSet;
    public final int profileLevel;
    public final int levelOverride;
    public final boolean lowLatency;
    /**
     * Null is accepted and stored as is.
     */
    public final SphericalMetadata sphericalMetadata;

    /**
     * Twenty-one positional arguments, many of them adjacent ints or booleans, so swapping
     * neighbours such as targetBitrate and maxBitrate, or outputWidth and outputHeight, still
     * compiles; call sites must keep this exact order.
     */
    public TranscodeOutputSpec(int sourceWidth, int sourceHeight, int sourceRotationDegrees, int outputWidth,
            int outputHeight, boolean aspectRatioChanged, int outputRotationDegrees, int outputRotationDegreesClockwise,
            RectF cropRect, BitrateMode bitrateMode, int targetBitrate, int maxBitrate, int frameRate,
            int keyFrameInterval, VideoTranscodeProfileLevelParams profileLevelParams, List filters,
            boolean levelOverrideSet, int profileLevel, int levelOverride, boolean lowLatency,
            SphericalMetadata sphericalMetadata) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.sourceRotationDegrees = sourceRotationDegrees;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.aspectRatioChanged = aspectRatioChanged;
        this.outputRotationDegrees = outputRotationDegrees;
        this.outputRotationDegreesClockwise = outputRotationDegreesClockwise;
        this.cropRect = cropRect;
        this.bitrateMode = bitrateMode;
        this.targetBitrate = targetBitrate;
        this.maxBitrate = maxBitrate;
        this.frameRate = frameRate;
        this.keyFrameInterval = keyFrameInterval;
        this.profileLevelParams = profileLevelParams;
        this.filters = filters;
        this.levelOverrideSet = levelOverrideSet;
        this.profileLevel = profileLevel;
        this.levelOverride = levelOverride;
        this.lowLatency = lowLatency;
        this.sphericalMetadata = sphericalMetadata;
    }
}
