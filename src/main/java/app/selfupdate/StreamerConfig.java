/*
 * Declares the lifecycle calls that StreamerBase passes from layer to layer on top of
 * StreamerParams. Calls such as start, pause and stopStreaming go down to the innermost layer.
 * Events such as onStateChanged and onStreamStop are sent from the outermost layer back down
 * through every layer.
 */
package app.selfupdate;

/**
 * A streamer layer ({@link StreamerBase}): a {@link StreamerParams} with the broadcast lifecycle
 * that each layer passes on to the one it wraps, adding its own work on the way.
 */
public interface StreamerConfig extends StreamerParams {
    /**
     * In StreamerBase both this and getStreamSettings return the core's context.
     */
    StreamingContext params();

    StreamingContext getStreamSettings();

    StreamState getStreamState();

    /** The broadcast's settings arrived: the first call initializes the broadcast. */
    void onConfigUpdated(StreamingConfig config);

    /** The broadcast's settings changed while it runs. */
    void onConfigChanged(StreamingConfig config);

    /**
     * In StreamerBase, true only in the initialized, init-complete or stopped states.
     */
    boolean canStartBroadcast();

    /** The stream started sending; false when it could not start from its state. */
    boolean onStartCompleted();

    void onPauseChanged(boolean paused);

    /**
     * Stops the network session, telling the server that the stream ends when {@code endOfStream};
     * without it the broadcast may go on with a new session.
     */
    void stopSession(boolean endOfStream);

    /** Ends the broadcast; false when it had already ended. */
    boolean stopStreaming();

    /** Stops the network session and starts a new one with the broadcast's settings. */
    void restartSession();

    void onStreamStop(boolean aborted);

    /**
     * StreamerBase sends true when a broadcast starts and false when its session stops or is
     * interrupted.
     */
    void onStateChanged(boolean broadcast);

    void onMetadata(SessionInfo info);

    void onTrackAdded(MediaTrack track);

    void setListener(StreamListener listener);

    /**
     * The same object on every layer of one streamer, for locking across layers.
     */
    Object getStateLock();

    /**
     * Shared by every layer; it counts the frames that reach the innermost layer.
     */
    EncoderStats getEncoderStats();

    String getSessionId();

    boolean hasVideo();

    /**
     * This and getVideoHeight return 0 when hasVideo is false.
     */
    int getVideoWidth();

    int getVideoHeight();
}
