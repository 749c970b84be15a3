/*
 * Builds its settings eagerly: every instance field is initialized in declaration order from the
 * shared AppConfigStore through text(), which prefixes the name with "abr." and throws when the
 * key is absent. The typed helpers then parse that text, so a new AbrConfig either holds every
 * value or fails during construction. Each new instance reads the store again.
 */
package app.selfupdate;

/**
 * Settings of buffer-aware ABR, with separate values for live streams. Bandwidth estimates are
 * read at the percentiles of bandwidthPercentiles; the low and high buffer indices pick among
 * them (-1: not configured). Durations in milliseconds. Each value is read from the shipped
 * settings under "abr." and its name.
 */
public final class AbrConfig {
    /**
     * Fetched once when the class initializes and shared by all instances.
     */
    private static final AppConfigStore SETTINGS = AppConfigStore.getInstance();

    /**
     * A value of "50, 75,90" gives {50, 75, 90}.
     */
    public final int[] bandwidthPercentiles = ints("bandwidthPercentiles");
    public final int lowBufferIndex = integer("lowBufferIndex");
    public final int highBufferIndex = integer("highBufferIndex");
    public final int lowBufferMs = integer("lowBufferMs");
    public final int liveLowBufferMs = integer("liveLowBufferMs");
    /** Length of one media segment, for the time a segment takes to load. */
    public final int segmentDurationMs = integer("segmentDurationMs");

    public final boolean useBufferFillRateForABR = flag("useBufferFillRateForABR");
    public final boolean liveUseBufferFillRateForABR = flag("liveUseBufferFillRateForABR");
    public final long maxBufferedDurationMsFallingBuffer = number("maxBufferedDurationMsFallingBuffer");
    public final long liveMaxBufferedDurationMsFallingBuffer = number("liveMaxBufferedDurationMsFallingBuffer");
    public final long storiesMaxBufferedDurationMsFallingBuffer = number("storiesMaxBufferedDurationMsFallingBuffer");
    public final long liveStoriesMaxBufferedDurationMsFallingBuffer = number("liveStoriesMaxBufferedDurationMsFallingBuffer");
    public final double lambdaFallingBufferConfidenceCalculator = decimal("lambdaFallingBufferConfidenceCalculator");
    public final double liveLambdaFallingBufferConfidenceCalculator = decimal("liveLambdaFallingBufferConfidenceCalculator");
    public final double lambdaRisingBufferConfidenceCalculator = decimal("lambdaRisingBufferConfidenceCalculator");
    public final double liveLambdaRisingBufferConfidenceCalculator = decimal("liveLambdaRisingBufferConfidenceCalculator");

    public final boolean enableSegmentBitrate = flag("enableSegmentBitrate");
    public final boolean treatCurrentNullAsLowBuffer = flag("treatCurrentNullAsLowBuffer");
    public final boolean liveTreatCurrentNullAsLowBuffer = flag("liveTreatCurrentNullAsLowBuffer");

    public final long minDurationForHighBWQualityIncreaseMs = number("minDurationForHighBWQualityIncreaseMs");
    public final long liveMinDurationForHighBWQualityIncreaseMs = number("liveMinDurationForHighBWQualityIncreaseMs");
    public final long storiesMinDurationForHighBWQualityIncreaseMs = number("storiesMinDurationForHighBWQualityIncreaseMs");
    public final long liveStoriesMinDurationForHighBWQualityIncreaseMs = number("liveStoriesMinDurationForHighBWQualityIncreaseMs");
    public final boolean allowAbrUpToWatchableMosInLowBuffer = flag("allowAbrUpToWatchableMosInLowBuffer");
    public final boolean liveAllowAbrUpToWatchableMosInLowBuffer = flag("liveAllowAbrUpToWatchableMosInLowBuffer");
    /**
     * Read as a double and narrowed to float.
     */
    public final float minWatchableMos = (float) decimal("minWatchableMos");

    public final int veryHighBufferDurationMsForBandwidthBoost = integer("veryHighBufferDurationMsForBandwidthBoost");
    public final int veryHighBufferDurationMsForBandwidthBoostIG = integer("veryHighBufferDurationMsForBandwidthBoostIG");
    public final long maxDurationForQualityDecreaseMs = number("maxDurationForQualityDecreaseMs");
    public final long liveMaxDurationForQualityDecreaseMs = number("liveMaxDurationForQualityDecreaseMs");

    private static String text(String name) {
        // A null default means an absent key is caught here instead of being replaced by a
        // fallback.
        String value = SETTINGS.getText("abr." + name, null);
        if (value == null) {
            // The message names the missing setting without its "abr." prefix.
            throw new IllegalStateException("No ABR setting " + name);
        }
        return value;
    }

    private static int integer(String name) {
        // Non-numeric text throws NumberFormatException out of the constructor; number and decimal
        // behave the same way.
        return Integer.parseInt(text(name));
    }

    private static long number(String name) {
        return Long.parseLong(text(name));
    }

    private static boolean flag(String name) {
        // Never throws: only "true", ignoring case, gives true, and "yes" or "1" give false.
        return Boolean.parseBoolean(text(name));
    }

    private static double decimal(String name) {
        return Double.parseDouble(text(name));
    }

    private static int[] ints(String name) {
        // split drops trailing empty parts, so "1,2," gives two values, while an empty setting
        // gives one empty part and parseInt throws on it.
        String[] parts = text(name).split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Trimming allows spaces after commas, so "1, 2" parses as 1 and 2.
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }
}
