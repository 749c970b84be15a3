/*
 * Holds everything one ABR decision reads, set once in the constructor and never changed.
 * Percentile indexes are checked against the length of config.bandwidthPercentiles, the low-buffer
 * threshold switches between the live and the on-demand setting, and the time comes from the
 * injected clock.
 */
package app.selfupdate;

/**
 * What an ABR policy decides in: its settings, whether the stream is live, the playback buffer,
 * whether a bandwidth boost may apply, and the clock.
 */
public final class AbrContext {
    public final AbrConfig config;
    public final boolean isLive;
    public final PlaybackBuffer bufferState;
    public final boolean boostEligible;
    private final Clock clock;

    public AbrContext(AbrConfig config, boolean isLive, PlaybackBuffer bufferState, boolean boostEligible, Clock clock) {
        this.config = config;
        this.isLive = isLive;
        this.bufferState = bufferState;
        this.boostEligible = boostEligible;
        this.clock = clock;
    }

    /**
     * An index outside 0 to length - 1 becomes -1. With five percentiles, 5 and -2 both give -1,
     * so callers must test for -1 before indexing the percentile array.
     */
    private int checkedIndex(int index) {
        return index >= 0 && index < config.bandwidthPercentiles.length ? index : -1;
    }

    /** Percentile index used with a low buffer, -1 when not configured. */
    public int getLowBufferIndex() {
        return checkedIndex(config.lowBufferIndex);
    }

    /** Percentile index used with a high buffer, -1 when not configured. */
    public int getHighBufferIndex() {
        return checkedIndex(config.highBufferIndex);
    }

    /** A buffer at or below this counts as low. */
    public int getLowBufferMs() {
        return isLive ? config.liveLowBufferMs : config.lowBufferMs;
    }

    public long getNowMs() {
        // Each call reads the injected clock again, so two calls within one decision can return
        // different times.
        return clock.now();
    }
}
