/*
 * Starts the lookup of a live broadcast id in the background. It keeps the streamer and a settable
 * future, then submits a BroadcastIdTask that receives this holder, the target id, the viewer
 * context and the executor it runs on.
 */
package app.selfupdate;

import com.facebook.auth.viewercontext.ViewerContext;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutorService;

public final class BroadcastIdStarter {
   public final SettableFuture broadcastIdFuture;
   public final StreamerHost streamer;

   public BroadcastIdStarter(StreamerHost streamer, SettableFuture broadcastIdFuture, String targetId, ViewerContext viewerContext) {
      this.streamer = streamer;
      this.broadcastIdFuture = broadcastIdFuture;
      // Each construction asks the streamer's provider for a new background-priority executor and
      // passes that same executor into the task.
      ExecutorService executor = streamer.executorProvider.createExecutor("Live broadcast id thread", ThreadPriority2.BACKGROUND_PRIORITY);
      executor.submit(new BroadcastIdTask(this, targetId, viewerContext, executor));
   }
}
