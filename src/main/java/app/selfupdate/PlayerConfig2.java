/*
 * Holds a flat set of public, mutable player tuning values that other code reads and writes
 * directly. The class has no methods and does no checking, so nothing here stops contradictory
 * settings, such as minBufferMs (25000) being set above maxBufferMs (50000). The fields from
 * bandwidthFraction through pipEnabled have no initializer and start at Java's defaults. Every
 * field after them has an explicit starting value.
 */
package app.selfupdate;

/**
 * Tunable player values with their defaults.
 */
public final class PlayerConfig2 {
    /**
     * This field and every field down to pipEnabled start at 0, 0.0F, 0L or false, because Java
     * zero-fills uninitialized instance fields.
     */
    public float bandwidthFraction;
    public float bufferFraction;
    public float bitrateFraction;
    public float latencyFactor;
    public float playbackRateFactor;
    public int initialBitrate;
    public int maxBitrate;
    public int minBitrate;
    public int maxWidth;
    public int maxHeight;
    public int minWidth;
    public int minHeight;
    public int maxFrameRate;
    public int minFrameRate;
    public int sampleWindowSize;
    public int warmupSampleCount;
    public long bandwidthEstimate;
    public long timeToFirstByteMs;
    public boolean abrEnabled;
    public boolean lowLatencyEnabled;
    public boolean prefetchEnabled;
    public boolean retryEnabled;
    public boolean hdrEnabled;
    public boolean tunnelingEnabled;
    public boolean spatialAudioEnabled;
    public boolean audioOffloadEnabled;
    public boolean frameDropEnabled;
    public boolean trickPlayEnabled;
    public boolean seekPreviewEnabled;
    public boolean segmentCacheEnabled;
    public boolean parallelDownloadEnabled;
    public boolean dnsCacheEnabled;
    public boolean liveCacheEnabled;
    public boolean stallReportingEnabled;
    public boolean bandwidthMeterEnabled;
    public boolean threadPriorityEnabled;
    public boolean pipEnabled;
    /**
     * From here on, each field has an explicit initializer. A new instance therefore starts with
     * these values unless a caller overwrites them.
     */
    public int defaultWidth = 640;
    public int defaultHeight = 480;
    public int targetWidth = 720;
    public int targetHeight = 480;
    /**
     * The two buffer bounds start at 25000 and 50000, so the maximum is twice the minimum until
     * something changes either one.
     */
    public int maxBufferMs = 50000;
    public boolean bufferCapEnabled = false;
    /**
     * 1.0F is the neutral value for these scale and multiplier fields: multiplying any quantity by
     * it leaves the quantity unchanged.
     */
    public float bandwidthMultiplier = 1.0F;
    public int minBufferMs = 25000;
    public float videoBitrateScale = 1.0F;
    public float audioBitrateScale = 1.0F;
    /**
     * Video and audio share the same 0.7F default, so both start from identical fractions.
     */
    public float videoBandwidthFraction = 0.7F;
    public float audioBandwidthFraction = 0.7F;
    /**
     * These four start at -1 rather than the 0 used for the uninitialized fields above, so code
     * that reads them can tell -1 apart from 0.
     */
    public int maxInitialBitrate = -1;
    public int minInitialBitrate = -1;
    public int maxVideoHeight = -1;
    public int maxAudioBitrate = -1;
    /**
     * The wifi and cell fields form pairs with equal defaults: low 0.3F, upswitch 2.0F, downswitch
     * 3.0F and high 0.5F. The live variants further down repeat the same four values.
     */
    public float wifiLowWatermark = 0.3F;
    public float cellLowWatermark = 0.3F;
    public float wifiUpswitchFactor = 2.0F;
    public float cellUpswitchFactor = 2.0F;
    public float wifiDownswitchFactor = 3.0F;
    public float cellDownswitchFactor = 3.0F;
    public float wifiHighWatermark = 0.5F;
    public float cellHighWatermark = 0.5F;
    public int startupBufferMs = 3000;
    public int startupTrackIndex = -1;
    public int minStartBitrate = 0;
    public float emaHalfLife = 2.0F;
    public float emaWeight = 1.0F;
    public float ewmaAlpha = 0.5F;
    public float ewmaBeta = 0.75F;
    public int consecutiveSamples = 3;
    public float minGainRatio = 1.2F;
    public float maxLossRatio = 1.2F;
    public int cacheSize = 50000;
    public boolean cacheTrimDisabled = false;
    public boolean segmentPrefetchEnabled = false;
    public boolean asyncPreInitEnabled = false;
    public boolean memoryCacheEnabled = false;
    public boolean skipSwitchAtEnd = false;
    public boolean autoStartEnabled = false;
    public boolean audioDisabled = false;
    public boolean okHttpEnabled = false;
    public float captionScale = 0.6F;
    /**
     * Both pinned track indices start at -1, the same starting value as startupTrackIndex.
     */
    public int pinnedVideoTrack = -1;
    public int pinnedAudioTrack = -1;
    public boolean dataSaverEnabled = false;
    public boolean wifiOnly = false;
    public boolean cdnFailoverEnabled = false;
    public boolean audioCacheEnabled = false;
    /**
     * Both resolution strings start empty rather than null, so reading them needs no null check
     * until a caller assigns null.
     */
    public String defaultResolution = "";
    public String pinnedResolution = "";
    public boolean prefetchTuningEnabled = false;
    public float seekThrottleFactor = 1.0F;
    public float seekDebounceFactor = 1.0F;
    /**
     * The per-track minimum buffers start at 25000, equal to minBufferMs. They are separate
     * fields, so changing one does not change the others.
     */
    public int videoMinBufferMs = 25000;
    public int audioMinBufferMs = 25000;
    public boolean instantRecoveryEnabled = false;
    public int bitrateStep = 0;
    public int prefetchCount = 0;
    public int highWaterMark = 0;
    public int chunkSize = 0;
    public int dataSaverMode = 0;
    public float playbackSpeed = 1.0F;
    public int liveEdgeLatencyTarget = 0;
    public int thumbnailSize = 0;
    public boolean liveEdgeEnabled = false;
    public int previewHeight = 720;
    public int previewIntervalMs = 1000;
    public int retryDelayMs = 5000;
    public int backoffMs = 25000;
    public float stallRatio = 0.5F;
    public float targetBufferRatio = 0.9F;
    public int resumeBufferMs = 3000;
    public float bandwidthEstimateRatio = 0.8F;
    public int networkProfileId = -1;
    public int deviceProfileId = -1;
    /**
     * These four match the wifi and cell defaults above (0.3F, 2.0F, 3.0F, 0.5F) but are kept as
     * separate fields.
     */
    public float liveLowWatermark = 0.3F;
    public float liveUpswitchFactor = 2.0F;
    public float liveDownswitchFactor = 3.0F;
    public float liveHighWatermark = 0.5F;
    public boolean liveAbrEnabled = false;
    public float rebufferPenalty = 2.0F;
    /**
     * The two height thresholds start at 396 and 504, both below previewHeight (720).
     */
    public int lowResolutionHeight = 396;
    public int midResolutionHeight = 504;
    public float lowBufferRatio = 0.25F;
    public float highBufferRatio = 0.5F;
    public int defaultRetryCount = 1;
    public int maxCacheBufferMs = 50000;
    public boolean loadControlEnabled = false;
    public float qualityPenalty = 1.0F;
    public float upswitchMargin = 1.2F;
    public float downswitchMargin = 1.2F;
    public float minBandwidthFraction = 0.6F;
    public int maxFrameDrops = -1;
    public int startupCushionMs = -1;
    public int debounceSeekMs = 0;
    public int failoverDelayMs = 0;
    public int audioOnlyMode = 0;
    public float initialPlayPosition = 0.0F;
    public boolean cachedRetryEnabled = false;
    public float seekThrottle = 0.0F;
    public float emaDecay = 1.0F;
    public boolean hlsEdgeFixEnabled = false;
    public float videoBufferScale = 1.0F;
    public float audioBufferScale = 1.0F;
    /**
     * These per-track maximums start at 25000, which is half of maxBufferMs and liveMaxBufferMs
     * (both 50000).
     */
    public int videoMaxBufferMs = 25000;
    public int audioMaxBufferMs = 25000;
    public boolean hlsStallFixEnabled = false;
    public boolean dashStallFixEnabled = false;
    public boolean trackReloadingEnabled = false;
    public int liveMaxBufferMs = 50000;
    /**
     * All three jitter tolerances share the small 0.01F default.
     */
    public float videoJitterTolerance = 0.01F;
    public float audioJitterTolerance = 0.01F;
    public float textJitterTolerance = 0.01F;
    public boolean persistSegmentCache = false;
}
