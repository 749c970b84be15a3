/*
 * Runnable that reports a session release to the listener.
 */
package app.selfupdate;

import com.facebook.video.common.rtmpstreamer.FbAndroidLiveStreamingSession;

public final class SessionReleaser implements Runnable {
   public final FbAndroidLiveStreamingSession session;
   public final RtmpLiveStreamer streamer;

   public SessionReleaser(RtmpLiveStreamer streamer, FbAndroidLiveStreamingSession session) {
      this.streamer = streamer;
      this.session = session;
   }

   @Override
   public final void run() {
      ListenerImpl listener = this.streamer.getListener();
      // Skipped when no listener is set or when the captured session is no longer the current one,
      // so stale releases do not reach the listener.
      if (listener != null && this.streamer.broadcastSession == this.session) {
         listener.onReleased();
      }

   }
}
