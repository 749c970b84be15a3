/*
 * Runnable that forwards a live streaming error to the core's listener. StreamingCore.onError
 * posts it to the context handler, so delivery happens on that handler's thread.
 */
package app.selfupdate;

import com.facebook.video.common.livestreaming.LiveStreamingError;

public final class ErrorNotifier implements Runnable {
   public final LiveStreamingError error;
   public final StreamingCore streamingCore;

   public ErrorNotifier(StreamingCore streamingCore, LiveStreamingError error) {
      this.streamingCore = streamingCore;
      this.error = error;
   }

   @Override
   public final void run() {
      // The listener is read again when this runs, because setListener may have cleared it since
      // the post.
      if (this.streamingCore.listener != null) {
         this.streamingCore.listener.onError(this.error);
      }

   }
}
