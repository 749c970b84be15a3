/*
 * Builds a live streamer out of layers. Each layer knows the streamer it wraps, and the wrapped
 * layer knows the layer around it. Lifecycle calls are forwarded down through next() until they
 * reach the innermost layer; that layer changes the shared state through the wrapped core and then
 * calls top(), so the resulting events enter at the outermost layer and pass down again, giving
 * every layer's override a turn. The listener, the frame counter and the lock all come from the
 * innermost layer. Layers are built from the inside out, since each constructor links itself to
 * the layer it wraps.
 */
package app.selfupdate;

import android.media.MediaFormat;

import com.facebook.video.analytics.LiveE2ELatencyLogger;
import com.facebook.video.common.livestreaming.LiveStreamingError;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Map;

/**
 * One layer of a live streamer: it wraps another streamer and passes every call on to it. The
 * layers are stacked by the streamer factories (core, interruptions, RTMP, DVR, rate limit); a
 * subclass overrides what its layer adds and calls super to pass the call on. The innermost layer,
 * the one that wraps the {@link StreamingCore}, moves the broadcast through its states and tells
 * the outermost layer of the events, which then pass down through every layer.
 */
public abstract class StreamerBase implements StreamerConfig {
    /** The performance marker of a live stream, from its start until it ends. */
    public static final int STREAMING_MARKER = 0x2a0001;

    /**
     * The wrapped streamer: either another layer, or the core at the bottom.
     */
    private final StreamerParams inner;
    /**
     * Set by the constructor of the layer that wraps this one; null for the outermost layer.
     */
    private StreamerBase outer;
    /** Counts the frames fed to the innermost layer. */
    private final EncoderStats encoderStats = new EncoderStats();
    /** Told when the broadcast ends or fails; kept by the innermost layer. */
    private StreamListener streamListener;

    public StreamerBase(StreamerParams params) {
        this.inner = params;
        // Wrapping an existing layer points its outer link at this one, which is how top() later
        // finds the outermost layer.
        if (params instanceof StreamerBase) {
            ((StreamerBase) params).outer = this;
        }
    }

    /** The outermost layer, which the app holds. */
    public final StreamerBase top() {
        // Follows the outer links upward; if a layer is wrapped again later, later calls return
        // the new outermost layer.
        StreamerBase layer = this;
        while (layer.outer != null) {
            layer = layer.outer;
        }
        return layer;
    }

    /** The layer below, or null for the innermost one. */
    private StreamerConfig next() {
        // Null when the wrapped streamer is not a StreamerConfig; a layer that wraps no further
        // layer acts as the innermost one.
        return inner instanceof StreamerConfig ? (StreamerConfig) inner : null;
    }

    @Override
    public StreamingContext params() {
        // Both this and getStreamSettings reach the core's context through every layer's
        // getStreamingCore.
        return inner.getStreamingCore();
    }

    @Override
    public StreamingContext getStreamSettings() {
        return inner.getStreamingCore();
    }

    @Override
    public StreamState getStreamState() {
        return getState();
    }

    // Lifecycle passed on layer by layer; the innermost layer does the work.

    @Override
    public void onConfigUpdated(StreamingConfig config) {
        // Only the innermost layer acts: while needsInit holds it initializes the broadcast and
        // marks it BROADCAST_INITIALIZED; after that, each new config only prepares the broadcast
        // again.
        if (next() != null) {
            next().onConfigUpdated(config);
        } else if (inner.needsInit()) {
            inner.initBroadcast(config);
            inner.setState(StreamState.BROADCAST_INITIALIZED);
        } else {
            inner.prepareBroadcast(config);
        }
    }

    @Override
    public void onConfigChanged(StreamingConfig config) {
        if (next() != null) {
            next().onConfigChanged(config);
        } else {
            inner.prepareBroadcast(config);
        }
    }

    @Override
    public boolean canStartBroadcast() {
        if (next() != null) {
            return next().canStartBroadcast();
        }
        // A broadcast may start once initialized or after init completes, or again after a stop;
        // STREAMING_STARTED and STREAMING_FINISHED are refused.
        StreamState state = inner.getState();
        return state == StreamState.BROADCAST_INITIALIZED || state == StreamState.STREAMING_INIT_COMPLETE
                || state == StreamState.STREAMING_STOPPED;
    }

    @Override
    public boolean start() {
        // The start runs at the innermost layer; if the core refuses, the && stops
        // onStartCompleted from running and start returns false.
        if (next() != null) {
            return next().start();
        }
        // The core accepts the start; the stream then counts as started for every layer.
        return inner.start() && top().onStartCompleted();
    }

    @Override
    public boolean onStartCompleted() {
        if (next() != null) {
            return next().onStartCompleted();
        }
        // Checked again here because onStartCompleted can also be called directly, without start.
        if (!canStartBroadcast()) {
            return false;
        }
        inner.setStartTime(inner.getStreamingCore().clock.now());
        // When resuming from STREAMING_STOPPED the performance marker is already running, so it is
        // not started again; it runs from the first start until stopStreaming ends it.
        if (inner.getState() != StreamState.STREAMING_STOPPED) {
            inner.getStreamingCore().performanceLogger.markerStart(STREAMING_MARKER);
        }
        // The state is changed only after it has been read above; setting it first would hide a
        // resume from the marker check.
        inner.setState(StreamState.STREAMING_STARTED);
        // The begin and state events are sent through the outermost layer so that every layer's
        // overrides see them on the way down.
        StreamerBase top = top();
        top.onStreamBegin();
        top.onStateChanged(true);
        return true;
    }

    @Override
    public void pause(boolean flag) {
        if (next() != null) {
            next().pause(flag);
            return;
        }
        // The core pauses first; the change then enters at the top so that each layer's
        // onPauseChanged runs before the innermost one sets the status.
        inner.pause(flag);
        top().onPauseChanged(flag);
    }

    @Override
    public void onPauseChanged(boolean paused) {
        if (next() != null) {
            next().onPauseChanged(paused);
        } else {
            // true gives PAUSED and false gives ACTIVE.
            inner.setStreamStatus(paused ? StreamStatus.PAUSED : StreamStatus.ACTIVE);
        }
    }

    @Override
    public void stopSession(boolean endOfStream) {
        // At the innermost layer nothing happens unless the core reports streaming, so a repeat
        // call, or one before any start, neither changes the state nor sends an event.
        if (next() != null) {
            next().stopSession(endOfStream);
        } else if (inner.isStreaming()) {
            inner.setState(StreamState.STREAMING_STOPPED);
            top().onStateChanged(false);
        }
    }

    @Override
    public boolean stopStreaming() {
        if (next() != null) {
            return next().stopStreaming();
        }
        // A second call returns false and sends no events, so the marker end, stop event and
        // listener's onFinish happen once per broadcast.
        if (inner.getState() == StreamState.STREAMING_FINISHED) {
            return false;
        }
        StreamerBase top = top();
        // The session is stopped, as the end of the stream, before the state becomes FINISHED;
        // stopSession acts only while the core reports streaming.
        top.stopSession(true);
        inner.setState(StreamState.STREAMING_FINISHED);
        inner.setStreamStatus(StreamStatus.STOPPED);
        inner.getStreamingCore().performanceLogger.markerEnd(STREAMING_MARKER, (short) 2);
        top.onStreamStop(false);
        // The listener is the one kept by the innermost layer, which is the only layer where
        // setListener stores it.
        if (streamListener != null) {
            streamListener.onFinish();
        }
        return true;
    }

    @Override
    public void restartSession() {
        // The config is read before stopping and, when present, is applied again through
        // onConfigUpdated. Whether that initializes or only prepares the broadcast depends on
        // needsInit; a null config leaves the session stopped.
        StreamingConfig config = getBroadcastInfo();
        stopSession(false);
        if (config != null) {
            onConfigUpdated(config);
        }
    }

    @Override
    public void onInterrupted(long position) {
        // Every layer forwards first, so the core takes the interruption before the innermost
        // layer changes state, and outer layers run any code after super only once that change is
        // done.
        inner.onInterrupted(position);
        // The stream stops sending until the interruption ends (onFlush); its network state is
        // reported again once every layer has taken the interruption.
        if (next() == null && inner.isStreaming()) {
            inner.setState(StreamState.STREAMING_STOPPED);
            StreamerBase top = top();
            top.onStateChanged(false);
            // Posted instead of called so that it runs after this call has returned through every
            // layer.
            inner.getStreamingCore().handler.post(top::prepareStreamAsync);
        }
    }

    @Override
    public void onFlush() {
        // The restart happens only from STREAMING_STOPPED, so a flush on a finished or
        // never-started stream does not start it.
        inner.onFlush();
        // The interruption ended: the stream starts sending again and its network state is
        // reported again once every layer has taken the end of the interruption.
        if (next() == null && inner.getState() == StreamState.STREAMING_STOPPED) {
            StreamerBase top = top();
            // Restarting from the top goes through start and onStartCompleted again, which skips a
            // second marker start because the state is STREAMING_STOPPED.
            top.start();
            inner.getStreamingCore().handler.post(top::prepareStreamAsync);
        }
    }

    @Override
    public void onError(LiveStreamingError error) {
        inner.onError(error);
        // Only the innermost layer reports to the listener, after the core has the error, so each
        // error reaches it once.
        if (next() == null && streamListener != null) {
            streamListener.onError(error.fullDescription);
        }
    }

    @Override
    public void setSession(SessionInfo session) {
        inner.setSession(session);
        // Once the session is stored, the innermost layer announces it from the top so that every
        // layer's onMetadata sees it.
        if (next() == null) {
            top().onMetadata(session);
        }
    }

    // Events passed down from the outermost layer.

    @Override
    public void onStreamStop(boolean aborted) {
        // These events arrive at the outermost layer and are forwarded downward; at the innermost
        // layer they do nothing unless a subclass overrides them.
        if (next() != null) {
            next().onStreamStop(aborted);
        }
    }

    @Override
    public void onStateChanged(boolean broadcast) {
        if (next() != null) {
            next().onStateChanged(broadcast);
        }
    }

    @Override
    public void onMetadata(SessionInfo info) {
        if (next() != null) {
            next().onMetadata(info);
        }
    }

    @Override
    public void onTrackAdded(CaptureRequest request) {
        // A request that is a MediaTrack is routed to the MediaTrack overload, so a layer's
        // override of that overload sees it.
        if (request instanceof MediaTrack) {
            onTrackAdded((MediaTrack) request);
        } else {
            inner.onTrackAdded(request);
        }
    }

    @Override
    public void onTrackAdded(MediaTrack track) {
        inner.onTrackAdded(track);
    }

    @Override
    public void setListener(StreamListener listener) {
        // Stored only at the innermost layer, whichever layer it was set on; that stored listener
        // is the one stopStreaming and onError call.
        if (next() != null) {
            next().setListener(listener);
        } else {
            this.streamListener = listener;
        }
    }

    @Override
    public Object getStateLock() {
        // Every layer returns the same object, the streamer wrapped by the innermost layer, so
        // callers on any layer lock together.
        return next() != null ? next().getStateLock() : inner;
    }

    @Override
    public EncoderStats getEncoderStats() {
        // Every layer returns the innermost layer's counter, the one the audio and video frame
        // calls feed.
        return next() != null ? next().getEncoderStats() : encoderStats;
    }

    @Override
    public String getSessionId() {
        SessionInfo session = getSession();
        // Null when there is no session, so callers must handle a missing id.
        return session == null ? null : session.getSessionId();
    }

    @Override
    public boolean hasVideo() {
        StreamingConfig config = getBroadcastInfo();
        // False when there is no broadcast config yet or it has no video; the width and height
        // below are then 0.
        return config != null && config.videoConfig != null;
    }

    @Override
    public int getVideoWidth() {
        return hasVideo() ? getBroadcastInfo().videoConfig.width : 0;
    }

    @Override
    public int getVideoHeight() {
        return hasVideo() ? getBroadcastInfo().videoConfig.height : 0;
    }

    // Everything else goes straight to the wrapped streamer.

    @Override
    public float getVolume() {
        return inner.getVolume();
    }

    @Override
    public long getElapsedTime() {
        return inner.getElapsedTime();
    }

    @Override
    public long getLastTimestamp() {
        return inner.getLastTimestamp();
    }

    @Override
    public long getStartTime() {
        return inner.getStartTime();
    }

    @Override
    public SessionInfo getSession() {
        return inner.getSession();
    }

    @Override
    public Object getSessionToken() {
        return inner.getSessionToken();
    }

    @Override
    public LiveE2ELatencyLogger getLatencyLogger() {
        return inner.getLatencyLogger();
    }

    @Override
    public StreamState getState() {
        return inner.getState();
    }

    @Override
    public ListenerImpl getListener() {
        return inner.getListener();
    }

    @Override
    public StreamingContext getStreamingCore() {
        return inner.getStreamingCore();
    }

    @Override
    public StreamingConfig getBroadcastInfo() {
        return inner.getBroadcastInfo();
    }

    @Override
    public ArrayList getTracks() {
        return inner.getTracks();
    }

    @Override
    public void initBroadcast(StreamingConfig config) {
        inner.initBroadcast(config);
    }

    @Override
    public boolean setVolume(float volume) {
        return inner.setVolume(volume);
    }

    @Override
    public boolean isMuted() {
        return inner.isMuted();
    }

    @Override
    public boolean isStreaming() {
        return inner.isStreaming();
    }

    @Override
    public boolean needsInit() {
        return inner.needsInit();
    }

    @Override
    public void stop(boolean shutdownExecutor) {
        inner.stop(shutdownExecutor);
    }

    @Override
    public void setLastTimestamp(long timestamp) {
        inner.setLastTimestamp(timestamp);
    }

    @Override
    public void setStartTime(long startTime) {
        inner.setStartTime(startTime);
    }

    @Override
    public void setMuted(boolean muted) {
        inner.setMuted(muted);
    }

    @Override
    public void setListener(ListenerImpl listener) {
        inner.setListener(listener);
    }

    @Override
    public void setSkew(long skew) {
        inner.setSkew(skew);
    }

    @Override
    public boolean isPaused() {
        return inner.isPaused();
    }

    @Override
    public void setState(StreamState newState) {
        inner.setState(newState);
    }

    @Override
    public void prepareBroadcast(StreamingConfig config) {
        inner.prepareBroadcast(config);
    }

    @Override
    public boolean acceptsTrack(CaptureRequest request) {
        return inner.acceptsTrack(request);
    }

    @Override
    public int computeBitrate(int bitrate, Map params) {
        return inner.computeBitrate(bitrate, params);
    }

    @Override
    public int getAbrComputeInterval() {
        return inner.getAbrComputeInterval();
    }

    @Override
    public AudioConfig2 getAudioConfig() {
        return inner.getAudioConfig();
    }

    @Override
    public StreamVideoConfig getVideoConfig() {
        return inner.getVideoConfig();
    }

    @Override
    public File getDvrFile() {
        return inner.getDvrFile();
    }

    @Override
    public int getIFrameQp() {
        return inner.getIFrameQp();
    }

    @Override
    public FrameSink getFrameSink() {
        return inner.getFrameSink();
    }

    @Override
    public boolean isDvrEnabled() {
        return inner.isDvrEnabled();
    }

    @Override
    public boolean isReady() {
        return inner.isReady();
    }

    @Override
    public void onAudioFrame(ByteBuffer buffer, int offset, int size, int flags, int trackIndex, int sequence,
            long timestamp, MediaFormat format) {
        // Only the innermost layer counts, so each frame is counted once however many layers it
        // passes; false marks audio.
        if (next() == null) {
            encoderStats.onFrame(false, size);
        }
        inner.onAudioFrame(buffer, offset, size, flags, trackIndex, sequence, timestamp, format);
    }

    @Override
    public void onAudioSample(byte[] data, int length, boolean endOfStream) {
        // Raw audio that brings nothing while streaming is logged to the audio record log.
        if (next() == null && length <= 0 && !endOfStream && inner.isStreaming()) {
            // The event name and the reported length go in the extras; the length is 0 or less
            // here.
            Map<String, Object> extras = new java.util.HashMap<>();
            extras.put("facecast_event_name", "facecast_audio_sample_empty");
            extras.put("audio_sample_length", length);
            // Uses the core's audio record log; the sample still goes on to the core afterwards.
            FacecastLogger.log(inner.getStreamingCore().audioRecordLogHolder.facecastLogger, extras);
        }
        inner.onAudioSample(data, length, endOfStream);
    }

    @Override
    public void onBitrateChanged() {
        inner.onBitrateChanged();
    }

    @Override
    public void onKeyFrame() {
        inner.onKeyFrame();
    }

    @Override
    public void onNetworkChanged() {
        inner.onNetworkChanged();
    }

    @Override
    public void onStreamBegin() {
        // Reached from onStartCompleted through top(), so it passes each layer before reaching the
        // core.
        inner.onStreamBegin();
    }

    @Override
    public void onVideoFrame(ByteBuffer buffer, int offset, int size, int flags, int trackIndex, int sequence,
            long timestamp, MediaFormat format) {
        // Video is counted with true, and its timestamp becomes the last timestamp before the
        // frame reaches the core.
        if (next() == null) {
            encoderStats.onFrame(true, size);
            inner.setLastTimestamp(timestamp);
        }
        inner.onVideoFrame(buffer, offset, size, flags, trackIndex, sequence, timestamp, format);
    }

    @Override
    public void prepareStreamAsync() {
        // onInterrupted and onFlush post this to the core's handler from the top layer, after each
        // of them has changed the state.
        inner.prepareStreamAsync();
    }

    @Override
    public void setOfflineStreaming(boolean offline) {
        inner.setOfflineStreaming(offline);
    }

    @Override
    public void setRecording(boolean recording) {
        inner.setRecording(recording);
    }

    @Override
    public void setStreamStatus(StreamStatus status) {
        inner.setStreamStatus(status);
    }
}
