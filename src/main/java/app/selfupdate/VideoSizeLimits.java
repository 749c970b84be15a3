/*
 * Immutable encode limits read by OutputSizeCalculator: longest output side, bitrate cap, frame
 * rate, key-frame interval, profile level, level override and low-latency flag. SMALL caps at 640
 * pixels and 655360 bps, LARGE at 1280 and 2620000.
 */
package app.selfupdate;

public final class VideoSizeLimits {
  public static final VideoSizeLimits SMALL = new VideoSizeLimits(false);
  public final boolean preserveAspect;
  public final int maxDimension;
  public final int maxBitrate;
  public final float defaultFrameRate;
  public final int keyFrameInterval;
  public final int profileLevel;
  public final int levelOverride;
  public final boolean lowLatency;
  public static final VideoSizeLimits LARGE = new VideoSizeLimits(true);

  public VideoSizeLimits(int maxDimension, int maxBitrate, boolean preserveAspect, float frameRate, int keyFrameInterval, int profileLevel, int levelOverride, boolean lowLatency) {
    this.maxDimension = maxDimension;
    this.maxBitrate = maxBitrate;
    this.preserveAspect = preserveAspect;
    this.defaultFrameRate = frameRate;
    this.keyFrameInterval = keyFrameInterval;
    this.profileLevel = profileLevel;
    this.levelOverride = levelOverride;
    this.lowLatency = lowLatency;
  }

  /**
   * Both presets use 30 fps, key-frame interval 10, no aspect preservation and -1 for both levels,
   * so computeOutputSpec never sets levelOverrideSet for them.
   */
  private VideoSizeLimits(boolean isHighQuality) {
    int maxDim;
    int bitrate;
    if (isHighQuality) {
      maxDim = 1280;
      bitrate = 2620000;
    } else {
      maxDim = 640;
      bitrate = 655360;
    }
    this.maxDimension = maxDim;
    this.maxBitrate = bitrate;
    this.preserveAspect = false;
    this.defaultFrameRate = 30.0f;
    this.keyFrameInterval = 10;
    this.profileLevel = -1;
    this.levelOverride = -1;
    this.lowLatency = false;
  }
}
