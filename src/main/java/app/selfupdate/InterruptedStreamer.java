/*
 * Extends the base streamer so that an interruption seen while stopped is published as an event on
 * a subscription topic. When the broadcast has a nonzero start-time offset, the interruption is
 * also replayed after that many seconds on the core's handler. A single token object tracks the
 * pending replay: each new interruption cancels the previous one before posting, and a successful
 * start cancels it and drops the token. InterruptPoster calls onInterrupted again, so the replay
 * repeats every offset period while the state stays STREAMING_STOPPED.
 */
package app.selfupdate;

import android.os.SystemClock;

import com.facebook.rti.shared.skywalker.SkywalkerSubscriptionConnector;

import java.util.concurrent.TimeUnit;

public final class InterruptedStreamer extends StreamerBase {
   public final SkywalkerSubscriptionConnector connector;
   public final JsonDeserializer eventLogger;
   /**
    * Groups the InterruptPoster callbacks posted to the handler; it is null when no replay has
    * been scheduled since the last successful start.
    */
   private Object interruptToken;

   public InterruptedStreamer(StreamerParams params, SkywalkerSubscriptionConnector connector, JsonDeserializer eventLogger) {
      super(params);
      this.connector = connector;
      this.eventLogger = eventLogger;
   }

   @Override
   public final void onInterrupted(long position) {
      super.onInterrupted(position);
      // Only the stopped state publishes and reschedules; every other state gets just the base
      // handling.
      if (this.getState() == StreamState.STREAMING_STOPPED) {
         StreamingConfig config = this.getBroadcastInfo();
         if (config != null) {
            String abrConfig = config.abrConfigAsString;
            String broadcastId = config.broadcastId;
            // Without an ABR config string there is no topic, so no event is sent, but the replay
            // below can still be scheduled.
            if (abrConfig != null) {
               // The topic is the fixed prefix followed by the ABR config string.
               String topic = StringUtils2.concat("video_broadcast/interrupt_", abrConfig);
               JsonObjectBuilder event = this.eventLogger.newEvent();
               event.put(ConstStrings.get(18), broadcastId);
               event.put("time_position", position);
               this.connector.A0A(topic, event);
            }

            // The offset is in seconds, and zero turns the replay off.
            if (config.startTimeOffset != 0L) {
               Object token = this.interruptToken;
               if (token == null) {
                  this.interruptToken = new Object();
               } else {
                  // Removing the earlier callbacks first keeps at most one replay pending under
                  // this token.
                  this.getStreamingCore().handler.removeCallbacksAndMessages(token);
               }

               // For example, an offset of 5 schedules the callback 5000 ms of uptime from now;
               // uptime does not advance while the device is in deep sleep.
               long uptime = SystemClock.uptimeMillis() + TimeUnit.SECONDS.toMillis(config.startTimeOffset);
               this.getStreamingCore().handler.postAtTime(new InterruptPoster(this, position), this.interruptToken, uptime);
            }
         }

      }
   }

   @Override
   public final boolean start() {
      // A pending replay is cancelled only when the base start succeeds; a rejected start leaves
      // it in place.
      boolean started = super.start();
      if (started) {
         Object token = this.interruptToken;
         if (token != null) {
            this.getStreamingCore().handler.removeCallbacksAndMessages(token);
            this.interruptToken = null;
         }
      }

      // Returns the result of the base start.
      return started;
   }
}
