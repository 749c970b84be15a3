/*
 * Runnable that passes two metadata strings to the listener's onMetadataUpdated, provided the
 * captured session is still the streamer's broadcast session.
 */
package app.selfupdate;

import com.facebook.video.common.rtmpstreamer.FbAndroidLiveStreamingSession;

public final class SessionMetadataUpdater implements Runnable {
   /**
    * Passed through unchanged, in the same order as the constructor arguments.
    */
   public final String firstValue;
   public final String secondValue;
   public final FbAndroidLiveStreamingSession session;
   public final RtmpLiveStreamer streamer;

   public SessionMetadataUpdater(RtmpLiveStreamer streamer, FbAndroidLiveStreamingSession session, String firstValue, String secondValue) {
      this.streamer = streamer;
      this.session = session;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   @Override
   public final void run() {
      ListenerImpl listener = this.streamer.getListener();
      // The identity check ignores updates from an older session after the streamer has switched
      // sessions.
      if (listener != null && this.streamer.broadcastSession == this.session) {
         listener.onMetadataUpdated(this.firstValue, this.secondValue);
      }

   }
}
