/*
 * Reports the streamer's cached, not yet sent config frames as buffers: their count, and each
 * one's byte size across both tracks.
 */
package app.selfupdate;

public final class WeakDvrBufferInfo implements BufferInfoProvider {

  public final DvrLiveStreamer streamer;

  public WeakDvrBufferInfo(DvrLiveStreamer streamer) {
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
