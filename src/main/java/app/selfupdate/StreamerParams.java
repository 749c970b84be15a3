/*
 * Declares everything a live streamer exposes: state, session, timing, volume, tracks, encoder
 * settings, and the frame and event calls. StreamerBase implements all of it by passing each call
 * to the streamer it wraps, so a call made on the outermost layer reaches the core. The innermost
 * layer first adds its own state changes and frame counts.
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
 * One live streamer: the broadcast's state, session, timing and listener, and the frames and
 * events fed to it. {@link StreamingCore} is the innermost one; each {@link StreamerBase} layer
 * wraps another.
 */
public interface StreamerParams {
    void onError(LiveStreamingError error);

    float getVolume();

    long getElapsedTime();

    long getLastTimestamp();

    long getStartTime();

    SessionInfo getSession();

    Object getSessionToken();

    LiveE2ELatencyLogger getLatencyLogger();

    /**
     * The innermost StreamerBase layer moves this through BROADCAST_INITIALIZED,
     * STREAMING_STARTED, STREAMING_STOPPED and STREAMING_FINISHED.
     */
    StreamState getState();

    ListenerImpl getListener();

    /**
     * Its clock, performance logger, handler and audio record log are what the innermost layer
     * uses for timing, markers, posted work and logging.
     */
    StreamingContext getStreamingCore();

    StreamingConfig getBroadcastInfo();

    ArrayList getTracks();

    void initBroadcast(StreamingConfig config);

    boolean setVolume(float volume);

    boolean isMuted();

    boolean isStreaming();

    /**
     * While true, the innermost layer's onConfigUpdated initializes the broadcast instead of only
     * preparing it.
     */
    boolean needsInit();

    void setSession(SessionInfo session);

    void stop(boolean shutdownExecutor);

    void setLastTimestamp(long timestamp);

    void setStartTime(long startTime);

    void setMuted(boolean muted);

    void setListener(ListenerImpl listener);

    void setSkew(long skew);

    boolean isPaused();

    /**
     * In StreamerBase, a true result from the core at the bottom is followed by onStartCompleted
     * from the outermost layer.
     */
    boolean start();

    void pause(boolean flag);

    void setState(StreamState newState);

    void prepareBroadcast(StreamingConfig config);

    boolean acceptsTrack(CaptureRequest request);

    int computeBitrate(int bitrate, Map params);

    int getAbrComputeInterval();

    AudioConfig2 getAudioConfig();

    StreamVideoConfig getVideoConfig();

    File getDvrFile();

    int getIFrameQp();

    FrameSink getFrameSink();

    boolean isDvrEnabled();

    boolean isReady();

    /**
     * StreamerBase counts each audio and video frame once, at its innermost layer, before it
     * reaches the core.
     */
    void onAudioFrame(ByteBuffer buffer, int offset, int size, int flags, int trackIndex, int sequence, long timestamp, MediaFormat format);

    void onAudioSample(byte[] data, int length, boolean endOfStream);

    void onBitrateChanged();

    /**
     * StreamerBase restarts a stream that was stopped by an interruption after this reaches the
     * core.
     */
    void onFlush();

    /**
     * StreamerBase stops sending a streaming broadcast after this reaches the core.
     */
    void onInterrupted(long position);

    void onKeyFrame();

    void onNetworkChanged();

    void onStreamBegin();

    void onTrackAdded(CaptureRequest request);

    void onVideoFrame(ByteBuffer buffer, int offset, int size, int flags, int trackIndex, int sequence, long timestamp, MediaFormat format);

    void prepareStreamAsync();

    void setOfflineStreaming(boolean offline);

    void setRecording(boolean recording);

    /**
     * Set by the innermost StreamerBase layer to PAUSED or ACTIVE on pause changes and to STOPPED
     * when streaming ends.
     */
    void setStreamStatus(StreamStatus status);
}
