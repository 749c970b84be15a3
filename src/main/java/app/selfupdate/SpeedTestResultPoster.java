/*
 * Runnable that delivers a network speed test result to the listener for the session that produced
 * it.
 */
package app.selfupdate;

import com.facebook.video.common.livestreaming.NetworkSpeedTest;
import com.facebook.video.common.rtmpstreamer.FbAndroidLiveStreamingSession;

public final class SpeedTestResultPoster implements Runnable {
   public final FbAndroidLiveStreamingSession session;
   public final RtmpLiveStreamer streamer;
   /**
    * Handed to the listener exactly as given, with no null check.
    */
   public final NetworkSpeedTest speedTest;

   public SpeedTestResultPoster(RtmpLiveStreamer streamer, FbAndroidLiveStreamingSession session, NetworkSpeedTest speedTest) {
      this.streamer = streamer;
      this.session = session;
      this.speedTest = speedTest;
   }

   @Override
   public final void run() {
      ListenerImpl listener = this.streamer.getListener();
      // Results are discarded when they come from a session that is no longer the streamer's
      // broadcast session, or when no listener is set.
      if (listener != null && this.streamer.broadcastSession == this.session) {
         listener.onSpeedTestResult(this.speedTest);
      }

   }
}
