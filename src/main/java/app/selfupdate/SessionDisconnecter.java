/*
 * Runnable that reports a disconnect to the streamer's listener, but only for the session it was
 * created with.
 */
package app.selfupdate;

import com.facebook.video.common.rtmpstreamer.FbAndroidLiveStreamingSession;

public final class SessionDisconnecter implements Runnable {
   public final FbAndroidLiveStreamingSession session;
   public final RtmpLiveStreamer streamer;

   public SessionDisconnecter(RtmpLiveStreamer streamer, FbAndroidLiveStreamingSession session) {
      this.streamer = streamer;
      this.session = session;
   }

   @Override
   public final void run() {
      ListenerImpl listener = this.streamer.getListener();
      // The reference check drops events from a session the streamer has since replaced, and the
      // event is also dropped when no listener is set.
      if (listener != null && this.streamer.broadcastSession == this.session) {
         listener.onDisconnected();
      }

   }
}
