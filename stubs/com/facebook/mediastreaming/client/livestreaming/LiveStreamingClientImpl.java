// Stands in for com.facebook.mediastreaming.client.livestreaming.LiveStreamingClientImpl (media streaming client, native): the live streaming client.
package com.facebook.mediastreaming.client.livestreaming;

import android.os.Handler;

import app.selfupdate.SessionCallbacksDelegate;
import app.selfupdate.SetSessionCallbacksTask;
import app.selfupdate.SetTransportCallbacksTask;
import app.selfupdate.StreamEventListener;
import app.selfupdate.TransportCallbacksDelegate;

import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;
import com.facebook.mediastreaming.client.livestreaming.interfaces.ServiceProviderHolder;
import com.facebook.mediastreaming.opt.source.audio.AndroidAudioRecorder;
import com.facebook.mediastreaming.opt.source.video.AndroidVideoInput;
import com.facebook.mediastreaming.opt.transport.SSLFactoryHolder;
import com.facebook.mediastreaming.opt.transport.SpeedTestStatus;
import com.facebook.mediastreaming.opt.transport.TraceEventObserverHolder;
import com.facebook.mediastreaming.opt.transport.TransportCallbacks;
import com.facebook.mediastreaming.opt.transport.TransportError;
import com.facebook.mediastreaming.opt.transport.TransportEvent;
import com.facebook.mediastreaming.opt.xanalytics.XAnalyticsEventLogWriterProviderHolder;
import com.facebook.video.common.rtmpstreamer.AndroidLiveStreamingConfig;
import com.facebook.video.common.rtmpstreamer.AndroidLiveStreamingSession;
import com.facebook.xanalytics.XAnalyticsHolder;

import java.util.List;

/**
 * A live stream of the streaming client: it is initialized when made; on start it connects a
 * broadcast session to the config's publish URL (runs the speed test unless the config disables
 * it) and sends the video input's frames and the audio tracks' audio until stopped; paused, it
 * sends nothing. Its session callbacks and transport callbacks are called on the app's handler;
 * once stopped, calls still pending are dropped. A stream that ends without being stopped (its
 * connection could not be made, or was lost for good, or the server ended it) is told as an error.
 */
public class LiveStreamingClientImpl implements LiveStreamingClient {
    /** The error code of a stream that ended without the client stopping it. */
    public static final int STREAM_CLOSED = 1;

    private final LiveStreamingConfig config;
    private final AndroidVideoInput videoInput;
    private final List audioTracks;
    private final Handler handler;
    private final SessionCallbacksDelegate sessionCallbacks;
    private final TransportCallbacksDelegate transportCallbacks;
    private final XAnalyticsHolder analyticsHolder;
    private final SSLFactoryHolder sslFactoryHolder;
    private final StreamEventListener eventListener;
    private final boolean traced;
    private volatile AndroidLiveStreamingSession session;
    private volatile boolean paused;
    private volatile boolean stopped;
    private float aspectRatio;
    private int streamingMode;

    /**
     * The analytics holder is where the client's session logs; null gives it the one of the event
     * log writer among the service holders, or its own.
     */
    public LiveStreamingClientImpl(LiveStreamingConfig config, AndroidVideoInput videoInput, List audioTracks,
            LiveStreamingSessionCallbacks callbacks, Handler handler, TransportCallbacks transportCallbacks,
            XAnalyticsHolder analyticsHolder, SSLFactoryHolder sslFactoryHolder, List serviceHolders,
            StreamEventListener eventListener, TraceEventObserverHolder traceObserverHolder) {
        this.config = config;
        this.videoInput = videoInput;
        this.audioTracks = audioTracks;
        this.handler = handler;
        this.sessionCallbacks = new SessionCallbacksDelegate(callbacks, handler);
        this.transportCallbacks = transportCallbacks != null ? new TransportCallbacksDelegate(transportCallbacks, handler) : null;
        this.analyticsHolder = analyticsHolder != null ? analyticsHolder : writerHolder(serviceHolders);
        this.sslFactoryHolder = sslFactoryHolder;
        this.eventListener = eventListener;
        this.traced = traceObserverHolder != null;
        for (Object holder : serviceHolders) {
            this.analyticsHolder.log("live_client", "service " + ((ServiceProviderHolder) holder).getClass().getSimpleName());
        }
        sessionCallbacks.onInitialized();
    }

    /** The analytics of the event log writer among the holders, or the client's own. */
    private static XAnalyticsHolder writerHolder(List serviceHolders) {
        for (Object holder : serviceHolders) {
            if (holder instanceof XAnalyticsEventLogWriterProviderHolder) {
                return ((XAnalyticsEventLogWriterProviderHolder) holder).analyticsHolder;
            }
        }
        return new XAnalyticsHolder();
    }

    private void transportEvent(TransportEvent event, TransportError error) {
        if (traced) {
            analyticsHolder.log("live_client_trace", event.name());
        }
        if (transportCallbacks != null) {
            transportCallbacks.onTransportEvent(event, error);
        }
    }

    private AndroidLiveStreamingConfig sessionConfig() {
        Object speedTestDisabled = config.get("SpeedTestDisable");
        AndroidLiveStreamingConfig.Builder builder = new AndroidLiveStreamingConfig.Builder();
        if (config.get("VideoWidth") != null && config.get("VideoHeight") != null) {
            builder.setStreamVideoWidth(config.get("VideoWidth")).setStreamVideoHeight(config.get("VideoHeight"));
        }
        return builder
                .setBroadcastId(config.broadcastId)
                .setRtmpPublishUrl(config.get("PublishURL"))
                .setRunSpeedTestAfterConnect(!Boolean.TRUE.equals(speedTestDisabled))
                .setStreamNetworkSpeedTestPayloadSizeInBytes(config.get("SpeedTestPayloadSize") != null ? config.get("SpeedTestPayloadSize") : 100000)
                .setSpeedTestMinimumBandwidthThreshold(config.get("SpeedTestMinimumBandwidthThreshold") != null ? config.get("SpeedTestMinimumBandwidthThreshold") : 0)
                .setStreamNetworkConnectionRetryCount(config.get("ConnectionRetryCount") != null ? config.get("ConnectionRetryCount") : 3)
                .setVideoAspectRatio(aspectRatio)
                .setStreamingMode(streamingMode)
                .build();
    }

    @Override
    public synchronized void start() {
        if (session != null) {
            return;
        }
        stopped = false;
        session = new AndroidLiveStreamingSession(sessionConfig(), sslFactoryHolder, analyticsHolder) {
            @Override
            protected void onConnectionLost() {
                transportEvent(TransportEvent.STALLED, null);
            }

            @Override
            protected void onConnectionRestored() {
                transportEvent(TransportEvent.SENDING, null);
            }

            @Override
            protected void onMetadata(String name, String value) {
                transportEvent(TransportEvent.CONNECTED, null);
                transportEvent(TransportEvent.SENDING, null);
            }

            @Override
            protected void onSpeedTestFinished(int state, long bandwidth, long timeTakenMs, boolean passesThreshold) {
                if (transportCallbacks != null) {
                    transportCallbacks.onSpeedTestResult(new SpeedTestStatus(SpeedTestStatus.State.values()[state],
                            bandwidth, timeTakenMs, passesThreshold));
                }
            }

            @Override
            protected void onClosed(boolean speedTestCancelled) {
                transportEvent(TransportEvent.CLOSED, null);
                if (!stopped) {
                    sessionCallbacks.onError(STREAM_CLOSED, "closed", "transport", "stream closed",
                            "The stream to " + config.get("PublishURL") + " closed before it was stopped");
                }
            }

            @Override
            protected void onReleased() {
                sessionCallbacks.onReleased();
            }
        };
        AndroidLiveStreamingSession current = session;
        videoInput.setFrameSink((data, size, flags, timestampMs) -> {
            if (!paused) {
                current.sendVideoData(data, 0, size, flags, 0, 0);
            }
        });
        for (Object track : audioTracks) {
            ((AndroidAudioRecorder) track).setOutput((data, size, timestampMs) -> {
                if (!paused) {
                    current.sendAudioData(data, 0, size, 1, AndroidAudioRecorder.SAMPLE_RATE, 0);
                }
            });
        }
        if (eventListener != null) {
            eventListener.onSessionCreated();
        }
        sessionCallbacks.onStarted();
    }

    @Override
    public void pause(boolean sendPauseFrame) {
        paused = true;
        AndroidLiveStreamingSession current = session;
        if (sendPauseFrame && current != null) {
            current.sendStreamInterrupted();
        }
        sessionCallbacks.onPaused();
    }

    @Override
    public void resume() {
        paused = false;
        AndroidLiveStreamingSession current = session;
        if (current != null) {
            current.sendStreamInterruptionEnded();
        }
        sessionCallbacks.onResumed();
    }

    @Override
    public synchronized void stop(boolean endOfStream) {
        stopped = true;
        AndroidLiveStreamingSession current = session;
        session = null;
        videoInput.setFrameSink(null);
        for (Object track : audioTracks) {
            ((AndroidAudioRecorder) track).setOutput(null);
        }
        sessionCallbacks.onStopped();
        if (current != null) {
            if (endOfStream) {
                current.close();
            } else {
                current.closeWithoutEOS();
            }
            current.mXAnalyticsNative.flush();
            current.destroyNative();
            if (eventListener != null) {
                eventListener.onSessionStopped();
            }
        }
        // Calls still pending after these are dropped.
        handler.post(new SetSessionCallbacksTask(sessionCallbacks, null));
        if (transportCallbacks != null) {
            handler.post(new SetTransportCallbacksTask(transportCallbacks, null));
        }
    }

    /** Applies to the next connection's stream header. */
    @Override
    public synchronized void updateAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /** Applies to the next connection's stream header. */
    @Override
    public synchronized void enableStreamingMode(int mode) {
        this.streamingMode = mode;
    }

    @Override
    public void setBitrate(double bitrate) {
        AndroidLiveStreamingSession current = session;
        if (current != null) {
            current.setBitrate((int) bitrate);
        }
    }
}
