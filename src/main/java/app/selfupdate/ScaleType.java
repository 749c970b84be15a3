package app.selfupdate;

/** Determines how the source is scaled w/r/t the target. */
public enum ScaleType {
  /**
   * FIT is the default for BitmapInput; BackgroundGradientInput reports NONE.
   */
  NONE,

  FIT,

  CROP
}
