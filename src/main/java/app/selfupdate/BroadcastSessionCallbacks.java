/*
 * Turns LiveStreamingClient session events into calls on the controller's StreamListener and into
 * analytics events. onInitialized is the step that actually starts capture and streaming once the
 * client built in BroadcastCreateCallback is ready. The other callbacks pass state changes on to
 * the listener and log them.
 */
package app.selfupdate;

import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public final class BroadcastSessionCallbacks implements LiveStreamingClient.LiveStreamingSessionCallbacks {
    public final BroadcastController controller;

    public BroadcastSessionCallbacks(BroadcastController broadcastController) {
        this.controller = broadcastController;
    }

    @Override // com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient.LiveStreamingSessionCallbacks
    public final void onError(int errorCode, String reason, String domain, String descripton, String fullDescription) {
        Logger3.warnFormatted(BroadcastController.logClass, "Failed to stream %s", new Object[]{fullDescription});
        StreamListener listener = this.controller.listener;
        new Throwable(reason);
        listener.onStreamError();
        // The four fields are logged as a JSON object. While a client still exists, the same map
        // also goes to the detailed stream-error event.
        HashMap hashMap = new HashMap<>();
        hashMap.put("error_code", String.valueOf(errorCode));
        hashMap.put("error_description", fullDescription);
        hashMap.put("what", domain);
        hashMap.put("trace", descripton);
        this.controller.analytics.logEvent("error", new JSONObject(hashMap).toString());
        BroadcastController self = this.controller;
        if (self.liveStreamingClient != null) {
            self.analytics.logEventDetailed(EventName.STREAM_ERROR.mName, EventName.ERROR.mName, ConstantsHolder.getString(470), hashMap);
        }
    }

    @Override // com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient.LiveStreamingSessionCallbacks
    public final void onInitialized() {
        BroadcastController controller = this.controller;
        // If stopStream dropped the client before initialization finished, nothing is started.
        if (controller.liveStreamingClient == null) {
            Logger3.info(BroadcastController.logClass, "Live streaming client is not available");
            return;
        }
        StreamingConfig streamingConfig = controller.fetcher.config;
        // The config that BroadcastIdFetcher stored must be present; otherwise checkNotNull throws
        // NullPointerException.
        Preconditions.checkNotNull(streamingConfig);
        this.controller.listener.onConfigReady(streamingConfig);
        FacecastLogger facecastLogger = this.controller.analytics;
        String broadcastId = streamingConfig.broadcastId;
        String abrConfig = streamingConfig.abrConfigAsString;
        facecastLogger.broadcastId = broadcastId;
        facecastLogger.abrConfig = abrConfig;
        this.controller.analytics.logEvent("initialized", null);
        // Steps run in a fixed order: aspect ratio from the scale given to startBroadcast, then
        // audio capture unless video-only, then the client start. Only after that is the listener
        // told the stream is ready.
        this.controller.liveStreamingClient.updateAspectRatio(this.controller.scale);
        BroadcastController self = this.controller;
        Preconditions.checkNotNull(self.liveStreamingClient);
        if (!self.isVideoOnly) {
            self.audioRecorder.startAudioRecording();
        }
        self.liveStreamingClient.start();
        StreamListener listener = self.listener;
        EventObserverList observerList = self.observers;
        ArrayList list = new ArrayList<>();
        list.addAll(observerList.observers);
        // Passes the first observer and the priority stored by startBroadcast; an empty observer
        // list makes get(0) throw.
        listener.onStreamReady((CaptureRequest) list.get(0), self.priority);
    }

    @Override // com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient.LiveStreamingSessionCallbacks
    public final void onPaused() {
        // setPaused gets true here and false in onStopped, while onResumed and onStarted both
        // report the stream active.
        this.controller.listener.setPaused(true);
        this.controller.analytics.logEvent("paused", null);
    }

    @Override // com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient.LiveStreamingSessionCallbacks
    public final void onReleased() {
        this.controller.analytics.logEvent("released", null);
    }

    @Override // com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient.LiveStreamingSessionCallbacks
    public final void onResumed() {
        this.controller.listener.onStreamActive();
        this.controller.analytics.logEvent("resumed", null);
    }

    @Override // com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient.LiveStreamingSessionCallbacks
    public final void onStarted() {
        this.controller.listener.onStreamActive();
        this.controller.analytics.logEvent("started", null);
    }

    @Override // com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient.LiveStreamingSessionCallbacks
    public final void onStopped() {
        this.controller.listener.setPaused(false);
        this.controller.analytics.logEvent("stopped", null);
    }
}
