/*
 * Runnable that hands a network state value to the listener's onNetworkStateChanged on the core
 * handler, after StartStreamTask posts it.
 */
package app.selfupdate;

public final class StateNotifier implements Runnable {
   public final RtmpLiveStreamer streamer;
   public final int state;

   public StateNotifier(RtmpLiveStreamer streamer, int state) {
      this.streamer = streamer;
      this.state = state;
   }

   @Override
   public final void run() {
      if (this.streamer.getListener() != null) {
         this.streamer.getListener().onNetworkStateChanged(this.state);
      }

   }
}
