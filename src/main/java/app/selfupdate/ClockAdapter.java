/*
 * Implements Clock by reading the time from the clock in the wrapped session's streaming context.
 */
package app.selfupdate;

public final class ClockAdapter implements Clock {
   public final StreamingSdkSessionWrapper streamer;

   public ClockAdapter(StreamingSdkSessionWrapper streamer) {
      this.streamer = streamer;
   }

   @Override
   public final long now() {
      // The cast requires the wrapper to be a StreamerBase, or it throws ClassCastException.
      return ((StreamerBase)this.streamer).getStreamingCore().clock.now();
   }
}
