/*
 * Runnable that reports a closed session to the listener and, when flag is set, follows with a
 * null speed test result.
 */
package app.selfupdate;

import com.facebook.video.common.livestreaming.NetworkSpeedTest;
import com.facebook.video.common.rtmpstreamer.FbAndroidLiveStreamingSession;

public final class SessionStopper implements Runnable {
   public final FbAndroidLiveStreamingSession session;
   public final RtmpLiveStreamer streamer;
   /**
    * When true, a null speed test callback is added after onSessionClosed.
    */
   public final boolean flag;

   public SessionStopper(RtmpLiveStreamer streamer, FbAndroidLiveStreamingSession session, boolean flag) {
      this.streamer = streamer;
      this.session = session;
      this.flag = flag;
   }

   @Override
   public final void run() {
      ListenerImpl listener = this.streamer.getListener();
      if (listener != null && this.streamer.broadcastSession == this.session) {
         listener.onSessionClosed();
         // The null result is sent only after the close notification and only under the same
         // session check.
         if (this.flag) {
            listener.onSpeedTestResult((NetworkSpeedTest)null);
         }
      }

   }
}
