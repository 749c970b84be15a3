/*
 * Streamer listener that marks finish and error on the streamer; a finish without error in
 * audio-video mode aborts a DVR video recording that is still active.
 */
package app.selfupdate;

public final class DvrStreamListener extends app.selfupdate.StreamListener {

  public final DvrLiveStreamer streamer;

  public DvrStreamListener(DvrLiveStreamer streamer) {
    this.streamer = streamer;
  }

  @Override
  public void onFinish() {
    super.onFinish();
    streamer.finished = true;
    if (streamer.errored) {
      return;
    }
    if (streamer.streamMode == AbrState.MODE_AUDIO_VIDEO
        && !streamer.dvrWriter.isAborted()
        && streamer.dvrWriter.isVideoRecording()) {
      streamer.dvrWriter.abort("Stop buzz dvr since it is not needed");
    }
  }

  @Override
  public void onError(String message) {
    super.onError(message);
    streamer.errored = true;
  }
}
