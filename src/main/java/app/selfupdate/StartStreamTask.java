/*
 * Reads the current network state from the broadcast session and posts it to the listener on the
 * core's handler through a StateNotifier.
 */
package app.selfupdate;

import com.facebook.video.common.rtmpstreamer.AndroidLiveStreamingSession;

public final class StartStreamTask implements Runnable {
   public final RtmpLiveStreamer streamer;

   public StartStreamTask(RtmpLiveStreamer streamer) {
      this.streamer = streamer;
   }

   @Override
   public final void run() {
      RtmpLiveStreamer streamer = this.streamer;
      AndroidLiveStreamingSession session = streamer.broadcastSession;
      int networkState;
      if (session != null) {
         // The boolean passed is whether the streamer is currently in STREAMING_STOPPED.
         networkState = session.getCurrentNetworkState(streamer.getState() == StreamState.STREAMING_STOPPED);
      } else {
         // -1 stands in when there is no session to query.
         networkState = -1;
      }

      // StateNotifier checks the listener again, because it can change before the post runs.
      if (streamer.getListener() != null) {
         streamer.getStreamingCore().handler.post(new StateNotifier(streamer, networkState));
      }

   }
}
