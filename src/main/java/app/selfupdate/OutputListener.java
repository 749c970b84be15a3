package app.selfupdate;

/**
 * Defines an output listener that listens for completion of the output frame.
 */
public interface OutputListener {
  /** Notifies listener that new frame data is available */
  void onFrameReady(VideoInput videoInput);

  /** Processing state update */
  void onStateChanged(ProcessingMode event, VideoInput videoInput);
}
