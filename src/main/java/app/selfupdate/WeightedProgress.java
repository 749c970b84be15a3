/*
 * Combines audio, video and mix progress into one value for the sink. The audio-video blend counts
 * for 60 percent and mix for 40 percent. Video is weighted 0.1 and audio 0.9, or audio counts
 * alone when audioOnly is set.
 */
package app.selfupdate;

public final class WeightedProgress {
  private ProgressSink sink;
  public float audioProgress;
  public float videoProgress;
  public float mixProgress;
  private final float audioWeight;
  private final float videoWeight;

  public WeightedProgress(ProgressSink sink, boolean audioOnly) {
    this.sink = sink;
    this.videoWeight = audioOnly ? 0.0f : 0.1f;
    this.audioWeight = 1.0f - this.videoWeight;
  }

  public static void publish(WeightedProgress weighted) {
    // With audio 1, video 0.5 and mix 0, the result is (0.05 + 0.9) × 0.6 = 0.57; with everything
    // at 1, the result is 1.
    float progress = ((weighted.videoWeight * weighted.videoProgress) + (weighted.audioWeight * weighted.audioProgress))
        * 0.6f
        + (0.4f * weighted.mixProgress);
    weighted.sink.setProgress(progress);
  }
}
