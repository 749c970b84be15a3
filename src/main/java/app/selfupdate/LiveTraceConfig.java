/*
 * Immutable trace settings fixed at construction. Each of the first two values is also exposed
 * under the name the streamer reads.
 */
package app.selfupdate;

/**
 * Tracing of a live stream: whether it is on, how many seconds apart samples are taken, and the
 * sampling source. The streamer reads the first two as traceEnabled and sampleRate.
 */
public final class LiveTraceConfig {
    public final boolean enabled;
    public final int sampleIntervalInSeconds;
    public final int samplingSource;
    /**
     * traceEnabled always equals enabled, and sampleRate always equals sampleIntervalInSeconds.
     * For example, new LiveTraceConfig(true, 5, 0) gives traceEnabled true and sampleRate 5.
     */
    public final boolean traceEnabled;
    public final int sampleRate;

    public LiveTraceConfig(boolean enabled, int sampleIntervalInSeconds, int samplingSource) {
        this.enabled = enabled;
        this.sampleIntervalInSeconds = sampleIntervalInSeconds;
        this.samplingSource = samplingSource;
        this.traceEnabled = enabled;
        this.sampleRate = sampleIntervalInSeconds;
    }
}
