/*
 * Reports the streamer's cached, not yet sent config frames as buffers: their count, and each
 * one's byte size across both tracks.
 */
package app.selfupdate;

public final class DvrBufferInfo implements BufferInfoProvider {

  public final DvrLiveStreamer streamer;

  public DvrBufferInfo(DvrLiveStreamer streamer) {
    this.streamer = streamer;
  }

  @Override
  public int getBufferCount() {
    return streamer.getPendingBufferCount();
  }

  @Override
  public int getBufferSize(int index) {
    return streamer.getBufferSizeAt(index, null);
  }
}
