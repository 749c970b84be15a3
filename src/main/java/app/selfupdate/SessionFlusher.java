/*
 * Runnable that forwards a flush to the listener on behalf of the session it captured.
 */
package app.selfupdate;

import com.facebook.video.common.rtmpstreamer.FbAndroidLiveStreamingSession;

public final class SessionFlusher implements Runnable {
   public final FbAndroidLiveStreamingSession session;
   public final RtmpLiveStreamer streamer;

   public SessionFlusher(RtmpLiveStreamer streamer, FbAndroidLiveStreamingSession session) {
      this.streamer = streamer;
      this.session = session;
   }

   @Override
   public final void run() {
      ListenerImpl listener = this.streamer.getListener();
      // The event is dropped silently when no listener is set or when the streamer has moved on to
      // another broadcast session.
      if (listener != null && this.streamer.broadcastSession == this.session) {
         listener.onFlush();
      }

   }
}
