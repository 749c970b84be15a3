/*
 * Mutable speed sample with raw and smoothed bytes per second and a timestamp, all starting at
 * zero.
 */
package app.selfupdate;

public final class UploadSpeedSample {
  public float bytesPerSecond;
  public float smoothedSpeed;
  public long timestampMs;

  public UploadSpeedSample() {
    this.bytesPerSecond = 0.0F;
    this.smoothedSpeed = 0.0F;
    this.timestampMs = 0L;
  }
}
