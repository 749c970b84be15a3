/*
 * Sits in the streamer chain above the layer that receives frames: onAudioFrame and onVideoFrame
 * route each frame through sendAudioFrame and sendVideoFrame, which by default call the parent's
 * handlers, so a subclass overrides the send methods to take the frames. onConfigUpdated must run
 * before any logging, since it makes the eventLogger. An interruption records its time through
 * onTimestamp before the parent handles it.
 */
package app.selfupdate;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * A streamer layer that sends the stream somewhere: encoded frames arrive through
 * {@link #sendAudioFrame} and {@link #sendVideoFrame}, an interruption through
 * {@link #onTimestamp}, and its starts and pauses are logged when the settings ask for it.
 */
public abstract class BaseStreamer extends StreamerBase {
    /**
     * Null until the first onConfigUpdated; replaced with a new logger for each config's broadcast
     * id.
     */
    public StreamingEventLogger eventLogger;

    public BaseStreamer(StreamerConfig streamerConfig) {
        super(streamerConfig);
    }

    public boolean isEventLoggingEnabled() {
        // Read from the current stream settings on every call, so a settings change takes effect
        // at once.
        return getStreamSettings().encoderConfig.isMetricsLoggingEnabled();
    }

    @Override
    public void onConfigUpdated(StreamingConfig config) {
        super.onConfigUpdated(config);
        this.eventLogger = new StreamingEventLogger(config.broadcastId);
    }

    @Override
    public void onAudioFrame(ByteBuffer buffer, int offset, int size, int flags, int trackIndex, int sequence,
            long timestamp, MediaFormat format) {
        sendAudioFrame(buffer, offset, size, flags, trackIndex, sequence, timestamp, format);
    }

    @Override
    public void onVideoFrame(ByteBuffer buffer, int offset, int size, int flags, int trackIndex, int sequence,
            long timestamp, MediaFormat format) {
        sendVideoFrame(buffer, offset, size, flags, trackIndex, sequence, timestamp, format);
    }

    /** Passes the audio frame on to the layer below. */
    public void sendAudioFrame(ByteBuffer data, int length, int flags, int channel, int sampleRate, int audioFormat,
            long timeStampInMs, MediaFormat mediaFormat) {
        super.onAudioFrame(data, length, flags, channel, sampleRate, audioFormat, timeStampInMs, mediaFormat);
    }

    /** Passes the video frame on to the layer below. */
    public void sendVideoFrame(ByteBuffer data, int length, int frame, int flags, int frameRate, int startBitRate,
            long timeStampInMs, MediaFormat mediaFormat) {
        super.onVideoFrame(data, length, frame, flags, frameRate, startBitRate, timeStampInMs, mediaFormat);
    }

    @Override
    public void onInterrupted(long position) {
        // Recorded first, so the time is kept before the parent handles the interruption.
        onTimestamp(position);
        super.onInterrupted(position);
    }

    /** The stream was interrupted at the given time. */
    public void onTimestamp(long timeStampInMs) {
        setLastTimestamp(timeStampInMs);
    }
}
