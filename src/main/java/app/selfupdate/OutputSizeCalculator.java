/*
 * Computes the output frame size, crop and rotation for a transcode from source metadata and the
 * limits returned by getSizeProfile. computeOutputSpec checks the rotation, measures the source
 * upright, applies the crop, can force a target aspect, scales so the longer side fits
 * maxDimension (or grows it to that size when preserveAspect), rounds to multiples of 16, then may
 * swap to landscape or apply mirroring. Bitrate, frame rate, key-frame interval and level settings
 * come from the limits; the source bitrate is kept only when the limits give no positive cap.
 */
package app.selfupdate;

import android.graphics.RectF;

import com.facebook.videocodec.policy.VideoTranscodeProfileLevelParams;
import com.google.common.base.Preconditions;

import java.util.List;

public abstract class OutputSizeCalculator {
  /**
   * Normalized crop covering the whole frame; the fallback spec for an unknown source size uses it
   * in place of the caller's crop.
   */
  public static final RectF FULL_FRAME = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
  /**
   * When true, an output taller than wide is swapped to landscape and tagged with a 90 degree
   * rotation; mirroring can replace that rotation afterwards.
   */
  public boolean allowSwap = true;

  /** Returns the size limits held by the concrete calculator. */
  public VideoSizeLimits getSizeProfile() {
    // Only VideoFormatConfig and HardwareEncoderConfig are handled; any other subclass fails
    // with ClassCastException.
    if (!(this instanceof VideoFormatConfig)) {
      return ((HardwareEncoderConfig) this).sizeLimits;
    }
    return ((VideoFormatConfig) this).mode;
  }

  /**
   * cropRect is in normalized 0..1 coordinates of the upright frame and must be non-null for
   * sources of known size. A targetAspectRatio of zero or less turns aspect forcing off.
   */
  public final TranscodeOutputSpec computeOutputSpec(
      VideoMetadata sourceMetadata,
      int outputRotationDegreesClockwise,
      boolean mirroring,
      RectF cropRect,
      BitrateMode bitrateMode,
      VideoTranscodeProfileLevelParams profileLevel,
      List filters,
      float targetAspectRatio) {
    boolean rotationValid =
        outputRotationDegreesClockwise == 0
            || outputRotationDegreesClockwise == 90
            || outputRotationDegreesClockwise == 180
            || outputRotationDegreesClockwise == 270;
    Preconditions.checkArgument(
        rotationValid, "OutputRotationDegreesClockwise Must be one of 0, 90, 180, 270");
    Preconditions.checkNotNull(filters);
    int sourceWidth = sourceMetadata.mDisplayWidth;
    int sourceHeight = sourceMetadata.mDisplayHeight;
    int sourceRotation = sourceMetadata.mRotation;
    int bitrate = sourceMetadata.mBitrate;
    VideoSizeLimits sizeProfile = getSizeProfile();
    // A positive cap replaces the source bitrate outright, even when the source is lower, and
    // fills both bitrate arguments of the spec.
    if (sizeProfile.maxBitrate > 0) {
      bitrate = sizeProfile.maxBitrate;
    }
    // True only when the limits carry a profile level other than -1; the SMALL and LARGE presets
    // never do.
    boolean levelOverrideSet = sizeProfile.profileLevel != -1;
    // An unknown or invalid source size returns a fixed 640x480 spec with full-frame crop and no
    // output rotation, skipping every scaling step below.
    if (sourceWidth <= 0 || sourceHeight <= 0) {
      return new TranscodeOutputSpec(
          640,
          480,
          sourceRotation,
          640,
          480,
          false,
          0,
          outputRotationDegreesClockwise,
          FULL_FRAME,
          bitrateMode,
          bitrate,
          bitrate,
          Math.round(sizeProfile.defaultFrameRate),
          sizeProfile.keyFrameInterval,
          profileLevel,
          filters,
          levelOverrideSet,
          sizeProfile.profileLevel,
          sizeProfile.levelOverride,
          sizeProfile.lowLatency,
          null);
    }
    // Sizes are measured upright: a 1920x1080 source with rotation 90 is treated as 1080 wide and
    // 1920 tall.
    boolean rotated90 = sourceRotation == 90 || sourceRotation == 270;
    int rotatedWidth = rotated90 ? sourceHeight : sourceWidth;
    int rotatedHeight = rotated90 ? sourceWidth : sourceHeight;
    // Float sizes are kept for the aspect check and the crop rescaling; the int copies truncate,
    // so a 0.5 crop of 1081 pixels gives 540.
    float outputWidthFloat = rotatedWidth * cropRect.width();
    float outputHeightFloat = rotatedHeight * cropRect.height();
    int outputWidth = (int) outputWidthFloat;
    int outputHeight = (int) outputHeightFloat;
    boolean extremeAspect = false;
    float aspectRatio = outputWidthFloat / outputHeightFloat;
    // Forcing the aspect only grows one side and sets extremeAspect: 1920x1080 (about 1.78) with
    // target 1.0 becomes 1920x1920, which the next step cuts to 640x640 under SMALL.
    if (targetAspectRatio > 0.0f && !FloatUtil.nearlyEqual(targetAspectRatio, aspectRatio)) {
      extremeAspect = true;
      if (aspectRatio > targetAspectRatio) {
        outputHeight = (int) (outputWidthFloat / targetAspectRatio);
      } else {
        outputWidth = (int) (outputHeightFloat * targetAspectRatio);
      }
    }
    // Scale down so that the longer side fits the maximum dimension
    if (outputWidth >= outputHeight && outputWidth > sizeProfile.maxDimension) {
      outputHeight = (outputHeight * sizeProfile.maxDimension) / outputWidth;
      outputWidth = sizeProfile.maxDimension;
    } else if (outputHeight > outputWidth && outputHeight > sizeProfile.maxDimension) {
      outputWidth = (outputWidth * sizeProfile.maxDimension) / outputHeight;
      outputHeight = sizeProfile.maxDimension;
    }
    // With preserveAspect the longer side is grown to maxDimension when shorter: 320x180 with
    // maxDimension 640 becomes 640x360; a square goes through the height branch.
    if (sizeProfile.preserveAspect) {
      if (outputWidth > outputHeight) {
        if (outputWidth < sizeProfile.maxDimension) {
          outputHeight = (outputHeight * sizeProfile.maxDimension) / outputWidth;
          outputWidth = sizeProfile.maxDimension;
        }
      } else if (outputHeight < sizeProfile.maxDimension) {
        outputWidth = (outputWidth * sizeProfile.maxDimension) / outputHeight;
        outputHeight = sizeProfile.maxDimension;
      }
    }
    // Round both dimensions up to multiples of 16
    int widthMod = outputWidth % 16;
    int outputRotationDegrees = 0;
    if (widthMod != 0) {
      // Width goes to the next multiple of 16 and height scales by the same factor to keep the
      // ratio: 600x338 becomes 608x342, and the height is then rounded up on its own to 352.
      int newWidth = (outputWidth + 16) - widthMod;
      outputHeight = (int) (outputHeight * ((float) newWidth / outputWidth));
      outputWidth = newWidth;
    }
    int newHeight = outputHeight % 16;
    if (newHeight != 0) {
      outputHeight += 16 - newHeight;
    }
    float widthScale = outputWidth / outputWidthFloat;
    float heightScale = outputHeight / outputHeightFloat;
    RectF newCropRect =
        new RectF(
            cropRect.left,
            cropRect.top,
            outputWidth / (widthScale * rotatedWidth) + cropRect.left,
            outputHeight / (heightScale * rotatedHeight) + cropRect.top);
    // Example: 368x640 with allowSwap becomes 640x368 with outputRotationDegrees 90.
    if (outputHeight > outputWidth && allowSwap) {
      outputRotationDegrees = 90;
      int temp = outputWidth;
      outputWidth = outputHeight;
      outputHeight = temp;
    }
    // A 90 or 270 clockwise rotation swaps width and height again, and the output rotation becomes
    // the negated requested rotation, replacing any 90 set by the swap above.
    if (mirroring) {
      if (outputRotationDegreesClockwise % 180 != 0) {
        int temp = outputWidth;
        outputWidth = outputHeight;
        outputHeight = temp;
      }
      outputRotationDegrees = -outputRotationDegreesClockwise;
    }
    // Source width and height go in as given, not upright, next to the final output size and the
    // limits' frame rate rounded to an int.
    return new TranscodeOutputSpec(
        sourceWidth,
        sourceHeight,
        sourceRotation,
        outputWidth,
        outputHeight,
        extremeAspect,
        outputRotationDegrees,
        outputRotationDegreesClockwise,
        newCropRect,
        bitrateMode,
        bitrate,
        bitrate,
        Math.round(sizeProfile.defaultFrameRate),
        sizeProfile.keyFrameInterval,
        profileLevel,
        filters,
        levelOverrideSet,
        sizeProfile.profileLevel,
        sizeProfile.levelOverride,
        sizeProfile.lowLatency,
        null);
  }
}
