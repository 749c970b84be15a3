/*
 * Defines the single method that builds a live streamer's parameters from an encoder
 * configuration.
 */
package app.selfupdate;

/**
 * Makes the live streamer for the given settings.
 */
public interface StreamerProvider {
    StreamerParams createStreamer(EncoderConfig config);
}
