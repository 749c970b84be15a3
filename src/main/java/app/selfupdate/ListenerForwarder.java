/*
 * Re-sends both callbacks to the held listener with the WrappingVideoInput in place of the input
 * that raised them, so listeners of the wrapped input see the wrapper instead.
 */
package app.selfupdate;

/**
 * Forward and rewire to the wrapping VideoInput instance for decoration
 */
public final class ListenerForwarder implements OutputListener {

  public final WrappingVideoInput videoInput;
  public final OutputListener listener;

  public ListenerForwarder(WrappingVideoInput videoInput, OutputListener listener) {
    this.videoInput = videoInput;
    this.listener = listener;
  }

  @Override
  public void onFrameReady(VideoInput ignored) {
    listener.onFrameReady(videoInput);
  }

  @Override
  public void onStateChanged(ProcessingMode event, VideoInput ignored) {
    listener.onStateChanged(event, videoInput);
  }
}
