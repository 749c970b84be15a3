/*
 * Wraps a streaming SDK client behind the base streamer's callbacks. The first config update
 * lazily builds the client adapter. Every update, the first included, then stores the broadcast
 * info and calls goOnline. The later callbacks forward to the client, each reading the volatile
 * adapter field once into a local. These are prepare, start, frame, pause, bitrate and stop. A
 * stop clears that field, so a callback racing with it either sees the whole adapter or skips.
 * Before the first config and after a stop, the forwards do nothing. The base class's own handling
 * always runs, whatever the adapter's state.
 */
package app.selfupdate;

import android.content.Context;
import android.media.MediaFormat;

import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;
import com.facebook.mediastreaming.opt.transport.SSLFactoryHolder;
import com.facebook.video.common.livestreaming.LiveStreamingError;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The streaming SDK layer of a live streamer, in place of the RTMP layer: for the broadcast config
 * it is given, it makes the streaming client's adapter ({@link StreamingSdkLiveStreamer}, with this
 * layer's clock, DVR settings and state) and goes online with it. The client starts when the
 * stream is prepared and records the microphone itself while the stream runs; the encoded video
 * goes to the client's video track, pauses and resumes reach the client, a new bitrate reaches it
 * on the stream's executor ({@link SetBitrateTask}), and stopping the session stops and releases
 * the client. The client's session events are logged with the broadcast's state.
 */
public final class StreamingSdkSessionWrapper extends BaseStreamer {
    public final FacecastLogger logger;
    private final Context context;
    private final ProviderHelper tempFiles;
    private final NetworkPolicy networkPolicy;
    private final SSLFactoryHolder sslFactoryHolder;
    private final TrackProvider trackProvider;
    /** The client's adapter of the current broadcast; null before a config and after a stop. */
    public volatile StreamingSdkLiveStreamer sdkStreamer;

    /** What the stream is set up with. */
    public static final class StreamingState {
        public final EncoderConfig streamingConfig;

        StreamingState(EncoderConfig streamingConfig) {
            this.streamingConfig = streamingConfig;
        }
    }

    public StreamingSdkSessionWrapper(StreamerBase streamer, Context context, ProviderHelper tempFiles,
            FacecastLogger logger, NetworkPolicy networkPolicy, SSLFactoryHolder sslFactoryHolder,
            TrackProvider trackProvider) {
        super(streamer);
        this.context = context;
        this.tempFiles = tempFiles;
        this.logger = logger;
        this.networkPolicy = networkPolicy;
        this.sslFactoryHolder = sslFactoryHolder;
        this.trackProvider = trackProvider;
    }

    /**
     * Builds a new object on every call, wrapping whatever encoder config the stream settings hold
     * at that moment.
     */
    public StreamingState getStreamingState() {
        return new StreamingState(getStreamSettings().encoderConfig);
    }

    /** The details of a session event: the stream's state, broadcast, streamed time and error. */
    public static String buildExtras(StreamingSdkSessionWrapper session, LiveStreamingError error) {
        // Keys are added only when their source exists. An error-free event before any config
        // carries just stream_state. A later one adds broadcast_id and, once a streamer exists,
        // streamed_ms from its event timer.
        JSONObject extras = new JSONObject();
        try {
            extras.put("stream_state", session.getState().name());
            StreamingConfig config = session.getBroadcastInfo();
            if (config != null) {
                extras.put("broadcast_id", config.broadcastId);
            }
            StreamingSdkLiveStreamer streamer = session.sdkStreamer;
            if (streamer != null) {
                extras.put("streamed_ms", streamer.eventTimer.totalElapsed);
            }
            if (error != null) {
                extras.put("error_code", error.errorCode);
                extras.put("error_description", error.fullDescription);
            }
        } catch (JSONException e) {
            // JSONObject.put declares the checked JSONException. It is rethrown unchecked so that
            // callers building log extras don't have to handle it.
            throw new IllegalStateException(e);
        }
        return extras.toString();
    }

    private LiveStreamingClient client() {
        StreamingSdkLiveStreamer streamer = sdkStreamer;
        // Null both when there is no adapter and when the adapter has no client. Every forwarding
        // method below treats the two cases alike.
        return streamer == null ? null : streamer.liveStreamingClient;
    }

    @Override
    public void onConfigUpdated(StreamingConfig config) {
        super.onConfigUpdated(config);
        // Once the stream has finished, a late config still reaches the base class, but no adapter
        // is built or brought online again.
        if (getStreamState() == StreamState.STREAMING_FINISHED) {
            return;
        }
        StreamingSdkLiveStreamer streamer = sdkStreamer;
        // The adapter is built only on the first config. Later configs reuse it and just replace
        // its broadcast info and call goOnline again.
        if (streamer == null) {
            EncoderConfig encoderConfig = getStreamSettings().encoderConfig;
            // DVR needs both the option to exist and to be enabled. Otherwise a provider with no
            // DVR is passed in.
            boolean dvr = encoderConfig.hasDvrOption() && encoderConfig.isDvrEnabled();
            streamer = new StreamingSdkLiveStreamer(context, new ConfigHolder2(encoderConfig), tempFiles, networkPolicy,
                    sslFactoryHolder, new TraceEventLogHolder(trackProvider.getXAnalyticsHolder()),
                    trackProvider.getXAnalyticsHolder(), new ClockAdapter(this), getStreamSettings().handler, null,
                    false, encoderConfig.isAutoReconnectEnabled(), null,
                    dvr ? new DvrConfigProvider(this) : new NoDvrConfigProvider(), new StreamerStateHolder(this),
                    new ArrayList<>());
            // Published only after the adapter is fully built, so other threads reading the
            // volatile field never see a half-built one.
            sdkStreamer = streamer;
        }
        // The broadcast info is set before going online, so goOnline and the session's log extras
        // see this config.
        streamer.broadcastInfo = config;
        StreamingSdkLiveStreamer.goOnline(streamer, config);
    }

    @Override
    public void prepareStreamAsync() {
        LiveStreamingClient client = client();
        if (getStreamState() != StreamState.STREAMING_FINISHED && client != null) {
            // Start runs on the stream's executor, not on the calling thread. It is skipped when
            // no config has built a client yet.
            getStreamSettings().executor.execute(client::start);
        }
    }

    @Override
    public boolean onStartCompleted() {
        boolean started = super.onStartCompleted();
        StreamingSdkLiveStreamer streamer = sdkStreamer;
        // The microphone is started only when the base class reports a successful start and an
        // adapter still exists. A stop that raced ahead leaves it off.
        if (started && streamer != null) {
            streamer.audioRecorder.startAudioRecording();
        }
        return started;
    }

    @Override
    public void sendVideoFrame(ByteBuffer data, int offset, int size, int flags, int frameRate, int startBitRate,
            long timeStampInMs, MediaFormat mediaFormat) {
        // The base handling runs on every frame, even when no adapter is there to take it.
        super.sendVideoFrame(data, offset, size, flags, frameRate, startBitRate, timeStampInMs, mediaFormat);
        StreamingSdkLiveStreamer streamer = sdkStreamer;
        if (streamer != null) {
            // Duplicating leaves the caller's buffer position untouched. Then
            // position(offset).slice() makes index 0 the frame's first byte. With offset 16 and
            // size 100, the client reads original bytes 16 to 115.
            streamer.eventObservers.sendFrame(data.duplicate().position(offset).slice(), size, flags, timeStampInMs);
        }
    }

    @Override
    public void onPauseChanged(boolean paused) {
        super.onPauseChanged(paused);
        LiveStreamingClient client = client();
        if (client != null) {
            if (paused) {
                // Both pause and resume reach the client only when a client exists. The base
                // class's pause handling runs either way.
                client.pause(true);
            } else {
                client.resume();
            }
        }
    }

    @Override
    public int computeBitrate(int bitrate, Map params) {
        // The base class decides the value. The client is told asynchronously on the executor, and
        // this returns at once with the same value it computed.
        int kbps = super.computeBitrate(bitrate, params);
        StreamingSdkLiveStreamer streamer = sdkStreamer;
        if (streamer != null) {
            // The adapter is wrapped in a holder that the task will use when it runs on the
            // executor.
            getStreamSettings().executor.execute(new SetBitrateTask(new StreamerHolder(streamer), kbps));
        }
        return kbps;
    }

    @Override
    public void stopSession(boolean endOfStream) {
        StreamingSdkLiveStreamer streamer = sdkStreamer;
        if (streamer != null) {
            // Cleared first, so frames arriving meanwhile skip the client being stopped.
            sdkStreamer = null;
            // The adapter is marked released, then the microphone stops, and only then is the
            // client stopped. The endOfStream flag passes straight to it.
            streamer.released = true;
            streamer.audioRecorder.stopAudioRecording();
            if (streamer.liveStreamingClient != null) {
                streamer.liveStreamingClient.stop(endOfStream);
            }
        }
        // Runs whether or not an adapter existed, so a stop before any config still reaches the
        // base class.
        super.stopSession(endOfStream);
    }
}
