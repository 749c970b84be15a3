/*
 * Receives the outcome of the fetch started by BroadcastController.startBroadcast. On success it
 * replaces any existing client with a new one wired to the controller's observers, audio recorder,
 * transport callbacks and session callbacks. On failure it reports a stream error to the listener
 * and logs "init_failed".
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;
import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;
import com.facebook.mediastreaming.client.livestreaming.livetrace.LiveTraceServiceProviderHolder;
import com.facebook.mediastreaming.client.livestreaming.tslog.LiveStreamingTsLogServiceProviderHolder;
import com.facebook.mediastreaming.opt.sessionlog.SessionLogger;
import com.facebook.mediastreaming.opt.xanalytics.XAnalyticsEventLogWriterProviderHolder;

public final class BroadcastCreateCallback implements GraphQLResultCallback {
    public final BroadcastController controller;

    public BroadcastCreateCallback(BroadcastController broadcastController) {
        this.controller = broadcastController;
    }

    @Override
    public final void onSuccess(Object result) {
        LiveStreamingConfig param = (LiveStreamingConfig) result;
        LiveStreamingClient client = this.controller.liveStreamingClient;
        // The previous client is stopped before the field is overwritten, so the old session is
        // not left running without a reference.
        if (client != null) {
            client.stop(true);
        }
        BroadcastController self = this.controller;
        Context context = (Context) ServiceLocator.getService(41299, self.serviceHolder);
        TrackProvider trackProvider = (TrackProvider) ServiceLocator.getService(8311, self.serviceHolder);
        // Session callbacks go to BroadcastSessionCallbacks through the controller's handler; the
        // result argument is the LiveStreamingConfig built by BroadcastIdFetcher.call.
        LiveStreamingClientBuilder liveStreamingClientBuilder = new LiveStreamingClientBuilder(param, new BroadcastSessionCallbacks(self), self.mainHandler);
        liveStreamingClientBuilder.videoTracks.add(self.observers);
        liveStreamingClientBuilder.audioTracks.add(self.audioRecorder);
        liveStreamingClientBuilder.serviceHolders.add(new LiveStreamingTsLogServiceProviderHolder());
        liveStreamingClientBuilder.serviceHolders.add(new LiveTraceServiceProviderHolder());
        liveStreamingClientBuilder.serviceHolders.add(new SessionLogger(null));
        liveStreamingClientBuilder.serviceHolders.add(new XAnalyticsEventLogWriterProviderHolder(trackProvider.getXAnalyticsHolder()));

        liveStreamingClientBuilder.traceObserverHolder =
                new TraceEventLogHolder(trackProvider.getXAnalyticsHolder());

        liveStreamingClientBuilder.transportCallbacks = self.transportCallbacks;
        // Passing true lets the builder fall back to the shared AndroidMediaStorage as event
        // listener, because none is set here; the builder also supplies the default TLS factory
        // holder.
        self.liveStreamingClient = liveStreamingClientBuilder.build(context, true);
        this.controller.analytics.logEventDetailed(EventName.CREATE_SUCCESS.mName, EventName.INIT_SUCCESS.mName, "", null);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Throwable failure = throwable;
        Logger3.error(BroadcastController.logClass, "Failed to create broadcast", failure);
        // Relies on startBroadcast having set the listener before the fetch was submitted.
        this.controller.listener.onStreamError();
        this.controller.analytics.logEvent("init_failed", null);
    }
}
