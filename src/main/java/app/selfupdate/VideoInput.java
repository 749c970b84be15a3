package app.selfupdate;

/**
 * A source of video frames.
 */
public interface VideoInput {
  /** Returns the content width. */
  int getWidth2();

  /** Returns the content height. */
  int getHeight2();

  /** Returns the display width. */
  int getDisplayWidth();

  /** Returns the display height. */
  int getDisplayHeight();

  /** Returns the timestamp of the input. */
  long getTimestamp();

  /** Gets the latest timestamped frame. */
  Frame getFrame();

  /** Gets a description of this VideoInput as a string. */
  String describe();

  /**
   * Inputs in this package report false here.
   */
  boolean isFixedSize();

  boolean isExternal();

  boolean isLive();

  /**
   * Implementations here return 0 when they render into their own buffer.
   */
  int getBufferCount(int minFrameWidth);

  /**
   * Fills in the transform to apply.
   * @param matrix transform to be filled in as results
   */
  void getTransformMatrix(float[] matrix);

  /** Returns the scale type for this VideoInput. */
  ScaleType getScaleType();

  /** Defines an output listener that listens for completion of the output frame. */
  void setOutputListener(OutputListener listener);

  /** Return the TimeSource used to retrieve timestamps. */
  TimeSource getTimeSource();

  /**
   * Completely shutdown this VideoInput and all of its internal resources including
   * all resources which this VideoInput has retained an ownership over.
   */
  void destroy();

  /**
   * Release this VideoInput and any internal resources.
   */
  void release();
}
