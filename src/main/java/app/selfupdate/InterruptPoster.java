/*
 * Delayed runnable that replays an interruption at a saved position. InterruptedStreamer posts it
 * under its token, so a later successful start can cancel it.
 */
package app.selfupdate;

public final class InterruptPoster implements Runnable {
   public final long position;
   public final InterruptedStreamer streamer;

   public InterruptPoster(InterruptedStreamer streamer, long position) {
      this.streamer = streamer;
      this.position = position;
   }

   /**
    * Dispatches to InterruptedStreamer.onInterrupted, which may schedule another replay.
    */
   @Override
   public final void run() {
      ((StreamerBase)this.streamer).onInterrupted(this.position);
   }
}
