/*
 * Drives one live broadcast at a time. startBroadcast fetches a broadcast configuration off-thread
 * through BroadcastIdFetcher. BroadcastCreateCallback then builds the LiveStreamingClient, and
 * BroadcastSessionCallbacks starts audio and the client once the session reports it is
 * initialized. The pause, resume and stop methods act on whichever client is current; when none
 * exists they log a warning and return. The audio recorder and observer list are created once here
 * and handed to every client the create callback builds.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;
import com.facebook.mediastreaming.common.RealtimeSinceBootClock;
import com.facebook.mediastreaming.opt.source.audio.AndroidAudioRecorder;
import com.facebook.mediastreaming.opt.transport.TransportCallbacks;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public final class BroadcastController {
    public static final Class<?> logClass = BroadcastController.class;
    public final FacecastLogger analytics;
    public AndroidAudioRecorder audioRecorder;
    public final EncoderConfig callback;
    public final StreamerComponents fetcher;
    /**
     * When true, the audio recorder is never started or stopped here or in
     * BroadcastSessionCallbacks. It is still handed to the client builder, which demands at least
     * one audio track.
     */
    public boolean isVideoOnly;
    /**
     * Null before a broadcast is created and again after stopStream; pause, resume and stop need
     * it to be non-null.
     */
    public LiveStreamingClient liveStreamingClient;
    public EventObserverList observers;
    public Integer priority;
    public float scale;
    public final Handler mainHandler;
    public ScopeState serviceHolder;
    public final Executor executor;
    public StreamListener listener;
    public TransportCallbacks transportCallbacks;
    /** Tells the event log each time the broadcast's transport comes up or goes down. */
    public final TransportStateNotifier notifier = new TransportStateNotifier();

    public BroadcastController(Injector injector, EventObserverList eventObservers, EncoderConfig config) {
        this.serviceHolder = new ScopeState(0, injector);
        this.analytics = FacecastLogger.create(injector);
        this.fetcher = new StreamerComponents(injector);
        this.mainHandler = MainHandlerProvider.get();
        this.executor = ExecutorProvider.getExecutor(injector);
        this.callback = config;
        this.audioRecorder = new AndroidAudioRecorder(RealtimeSinceBootClock.instance, true, true, 3, true, true, null, null);
        // A null list is replaced by a fresh default one; whichever list ends up here becomes the
        // client's single video track.
        this.observers = eventObservers == null ? new EventObserverList(new SurfaceSchedulerFactory(), false) : eventObservers;
        // Handed to each client as its transport callbacks in BroadcastCreateCallback.
        this.transportCallbacks = new TransportStateListener(this);
    }

    public final void attachObserverLooper() {
        EventObserverList observerList = this.observers;
        ArrayList list = new ArrayList<>();
        list.addAll(observerList.observers);
        ((CaptureRequest) list.get(0)).attachLooper(Looper.myLooper());
    }

    public final void onIdle() {
    }

    public final void pauseStream() {
        LiveStreamingClient client = this.liveStreamingClient;
        if (client == null) {
            Logger3.warn(logClass, "mLiveStreamingClient is null while trying to pause");
            return;
        }
        client.pause(true);
        if (!this.isVideoOnly) {
            AndroidAudioRecorder recorder = this.audioRecorder;
            if (recorder != null) {
                recorder.stopAudioRecording();
            }
        }
    }

    public final void resumeStream() {
        if (this.liveStreamingClient == null) {
            Logger3.warn(logClass, "broadcast not created when trying to resume");
            return;
        }
        if (!this.isVideoOnly) {
            this.audioRecorder.startAudioRecording();
        }
        this.liveStreamingClient.resume();
    }

    public final void startBroadcast(StreamListener listener, float scale, Integer priority, String userToken, boolean isVideoOnly, String pageId, String title) {
        // Scale must be positive because it is later passed to updateAspectRatio. The listener and
        // settings are stored before the fetch is submitted so that the callbacks can read them.
        Preconditions.checkArgument(scale > 0.0F);
        this.listener = listener;
        this.scale = scale;
        this.priority = priority;
        this.isVideoOnly = isVideoOnly;
        this.analytics.isBroadcastRequested = true;
        StreamerComponents streamerComponents = this.fetcher;
        EncoderConfig encoderConfig = this.callback;
        // The fetch runs on the components' executor, and its result or failure is passed to
        // BroadcastCreateCallback with this controller's executor.
        FutureCallbacks.addCallback(streamerComponents.executor.submit(new BroadcastIdFetcher(streamerComponents, userToken, pageId, title, encoderConfig)), new BroadcastCreateCallback(this), this.executor);
    }

    public final void setMuted(boolean muted) {
        AndroidAudioRecorder recorder = this.audioRecorder;
        if (recorder != null) {
            recorder.setMute(muted);
        }
    }

    public final void stopStream() {
        LiveStreamingClient client = this.liveStreamingClient;
        if (client == null) {
            Logger3.warn(logClass, "broadcast not created when trying to stop");
            return;
        }
        // Once the observers are cleared and the client is dropped, a later pause, resume or stop
        // only logs a warning until a new broadcast is created.
        client.stop(true);
        if (!this.isVideoOnly) {
            this.audioRecorder.stopAudioRecording();
        }
        this.observers.clear();
        this.liveStreamingClient = null;
    }
}
