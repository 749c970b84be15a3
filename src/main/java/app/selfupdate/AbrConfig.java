package app.selfupdate;

/**
 * Settings of buffer-aware ABR, with separate values for live streams. Bandwidth estimates are
 * read at the percentiles of bandwidthPercentiles; the low and high buffer indices pick among
 * them (-1: not configured). Durations in milliseconds.
 */
public final class AbrConfig {
    public int[] bandwidthPercentiles = {10, 25, 50, 75, 90};
    public int lowBufferIndex = 1;
    public int highBufferIndex = 3;
    public int lowBufferMs = 4000;
    public int liveLowBufferMs = 2000;
    /** Length of one media segment, for the time a segment takes to load. */
    public int segmentDurationMs = 2000;

    public boolean useBufferFillRateForABR;
    public boolean liveUseBufferFillRateForABR;
    public long maxBufferedDurationMsFallingBuffer = 10000;
    public long liveMaxBufferedDurationMsFallingBuffer = 6000;
    public long storiesMaxBufferedDurationMsFallingBuffer = 6000;
    public long liveStoriesMaxBufferedDurationMsFallingBuffer = 4000;
    public double lambdaFallingBufferConfidenceCalculator = 2.0;
    public double liveLambdaFallingBufferConfidenceCalculator = 2.0;
    public double lambdaRisingBufferConfidenceCalculator = 2.0;
    public double liveLambdaRisingBufferConfidenceCalculator = 2.0;

    public boolean enableSegmentBitrate;
    public boolean treatCurrentNullAsLowBuffer = true;
    public boolean liveTreatCurrentNullAsLowBuffer = true;

    public long minDurationForHighBWQualityIncreaseMs = -1;
    public long liveMinDurationForHighBWQualityIncreaseMs = -1;
    public long storiesMinDurationForHighBWQualityIncreaseMs = -1;
    public long liveStoriesMinDurationForHighBWQualityIncreaseMs = -1;
    public boolean allowAbrUpToWatchableMosInLowBuffer;
    public boolean liveAllowAbrUpToWatchableMosInLowBuffer;
    public float minWatchableMos;

    public int veryHighBufferDurationMsForBandwidthBoost = 20000;
    public int veryHighBufferDurationMsForBandwidthBoostIG = -1;
    public long maxDurationForQualityDecreaseMs = 25000;
    public long liveMaxDurationForQualityDecreaseMs = 15000;
}
