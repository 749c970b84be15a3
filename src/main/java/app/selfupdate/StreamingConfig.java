/*
 * Holds the stream settings in final fields, filled once from a MutableStreamingConfig. Most
 * values are copied as they are, with nested video and audio configs taken by reference.
 * liveTraceConfig is always replaced with a new LiveTraceConfig, a disabled one when the source
 * has none, so it is never null. use1RttConnectionSetup takes no value from the source and is null
 * in every instance. LiveStreamingConfigMapper reads these fields to build the client config, and
 * MutableStreamingConfig's copy constructor reads them back so they can be edited.
 */
package app.selfupdate;

public class StreamingConfig {
    public final String publishUrl;
    public final String abrConfigAsString;
    public final String broadcastId;
    public final long minBroadcastDuration;
    public final long maxTimeInSeconds;
    public final long startTimeOffset;
    public final StreamVideoConfig videoConfig;
    public final StreamVideoConfig adaptiveVideoConfig;
    public final AudioConfig2 audioConfig;
    public final String connectionToken;
    public final int initialAudioBitRate;
    public final int audioBitRate;
    public final boolean passThruEnabled;
    public final LiveTraceConfig liveTraceConfig;
    /**
     * Boxed fields keep null as not provided, which LiveStreamingConfigMapper checks before
     * calling each setter.
     */
    public final Boolean videoAllowBFrames;
    public final Integer queueCapacityInBytes;
    public final Integer queueVideoCapacityInSeconds;
    public final Integer percentageOfCapacityToDrop;
    public final Integer sendCheckTimeoutMs;
    public final Integer connectionRetryCount;
    public final Integer connectionRetryDelayInSeconds;
    public final Integer measurementsIntervalInMs;
    public final Boolean shouldProbeRttWithPings;
    public final Double throughputDecayConstant;
    public final Integer speedTestPayloadChunkSize;
    public final Integer speedTestPayloadSize;
    public final Integer speedTestWaitResponseTimeoutInSeconds;
    public final Double speedTestMinimumBandwidthThreshold;
    public final Integer speedTestRetryMaxCount;
    public final Double speedTestRetryTimeDelay;
    public final Boolean speedTestDisabled;
    public final Boolean use1RttConnectionSetup;
    public final Double networkLagStopThreshold;
    public final Double networkLagResumeThreshold;
    public final Double networkLagWeakThreshold;
    public final Double kbpsAdaptiveDropWeakEnterThreshold;
    public final Double kbpsAdaptiveDropWeakRecoverThreshold;
    public final Double networkLagResumeFromWeakThreshold;
    public final String adaptiveBitrateConfig;
    public final String fbliveUrl;
    public final String fbliveQuicPublishUrl;
    public final String rtmpPublishHeaderBase64;
    public final String fbliveTransportHeaderBase64;
    public final Boolean useSslFactory;
    public final Integer broadcasterUpdateLogIntervalInSeconds;
    public final Integer gopSizeOverride;

    /**
     * Produces the defaults of a new MutableStreamingConfig: empty broadcastId, publishUrl and
     * abrConfigAsString, zero durations and bitrates, false passThruEnabled, a disabled live trace
     * config and null in every other field; being private, it can be called only from within this
     * class.
     */
    private StreamingConfig() {
        this(new MutableStreamingConfig());
    }

    /**
     * The argument must be non-null or the first read throws NullPointerException; values are read
     * once, so later reassignments of the source's fields do not reach this object.
     */
    public StreamingConfig(MutableStreamingConfig mutableStreamingConfig) {
        this.publishUrl = mutableStreamingConfig.publishUrl;
        this.abrConfigAsString = mutableStreamingConfig.abrConfigAsString;
        this.broadcastId = mutableStreamingConfig.broadcastId;
        this.minBroadcastDuration = mutableStreamingConfig.minBroadcastDuration;
        this.maxTimeInSeconds = mutableStreamingConfig.maxTimeInSeconds;
        this.startTimeOffset = mutableStreamingConfig.startTimeOffset;
        this.videoConfig = mutableStreamingConfig.videoConfig;
        this.adaptiveVideoConfig = mutableStreamingConfig.adaptiveVideoConfig;
        this.audioConfig = mutableStreamingConfig.audioConfig;
        this.connectionToken = mutableStreamingConfig.connectionToken;
        this.initialAudioBitRate = mutableStreamingConfig.initialAudioBitRate;
        this.audioBitRate = mutableStreamingConfig.audioBitRate;
        this.passThruEnabled = mutableStreamingConfig.passThruEnabled;
        // Both branches build a new LiveTraceConfig, so this object never shares the source's
        // instance; with no source config the values are enabled false, interval 0 and source 0,
        // the same defaults StreamingConfigParser uses for missing sub-keys.
        if (mutableStreamingConfig.liveTraceConfig == null) {
            this.liveTraceConfig = new LiveTraceConfig(false, 0, 0);
        } else {
            this.liveTraceConfig = new LiveTraceConfig(mutableStreamingConfig.liveTraceConfig.enabled, mutableStreamingConfig.liveTraceConfig.sampleIntervalInSeconds, mutableStreamingConfig.liveTraceConfig.samplingSource);
        }
        this.videoAllowBFrames = mutableStreamingConfig.videoAllowBFrames;
        this.queueCapacityInBytes = mutableStreamingConfig.queueCapacityInBytes;
        this.queueVideoCapacityInSeconds = mutableStreamingConfig.queueVideoCapacityInSeconds;
        this.percentageOfCapacityToDrop = mutableStreamingConfig.percentageOfCapacityToDrop;
        this.sendCheckTimeoutMs = mutableStreamingConfig.sendCheckTimeoutMs;
        this.connectionRetryCount = mutableStreamingConfig.connectionRetryCount;
        this.connectionRetryDelayInSeconds = mutableStreamingConfig.connectionRetryDelayInSeconds;
        this.measurementsIntervalInMs = mutableStreamingConfig.measurementsIntervalInMs;
        this.shouldProbeRttWithPings = mutableStreamingConfig.shouldProbeRttWithPings;
        this.throughputDecayConstant = mutableStreamingConfig.throughputDecayConstant;
        this.speedTestPayloadChunkSize = mutableStreamingConfig.speedTestPayloadChunkSize;
        this.speedTestPayloadSize = mutableStreamingConfig.speedTestPayloadSize;
        this.speedTestWaitResponseTimeoutInSeconds = mutableStreamingConfig.speedTestWaitResponseTimeoutInSeconds;
        this.speedTestMinimumBandwidthThreshold = mutableStreamingConfig.speedTestMinimumBandwidthThreshold;
        this.speedTestRetryMaxCount = mutableStreamingConfig.speedTestRetryMaxCount;
        this.speedTestRetryTimeDelay = mutableStreamingConfig.speedTestRetryTimeDelay;
        this.speedTestDisabled = mutableStreamingConfig.speedTestDisabled;
        // MutableStreamingConfig has no such field, so this stays null for any StreamingConfig,
        // and LiveStreamingConfigMapper leaves the builder's own setting for it in place.
        this.use1RttConnectionSetup = null;
        this.networkLagStopThreshold = mutableStreamingConfig.networkLagStopThreshold;
        this.networkLagResumeThreshold = mutableStreamingConfig.networkLagResumeThreshold;
        this.networkLagWeakThreshold = mutableStreamingConfig.networkLagWeakThreshold;
        this.kbpsAdaptiveDropWeakEnterThreshold = mutableStreamingConfig.kbpsAdaptiveDropWeakEnterThreshold;
        this.kbpsAdaptiveDropWeakRecoverThreshold = mutableStreamingConfig.kbpsAdaptiveDropWeakRecoverThreshold;
        this.networkLagResumeFromWeakThreshold = mutableStreamingConfig.networkLagResumeFromWeakThreshold;
        this.adaptiveBitrateConfig = mutableStreamingConfig.adaptiveBitrateConfig;
        this.fbliveUrl = mutableStreamingConfig.fbliveUrl;
        this.fbliveQuicPublishUrl = mutableStreamingConfig.fbliveQuicPublishUrl;
        this.rtmpPublishHeaderBase64 = mutableStreamingConfig.rtmpPublishHeaderBase64;
        this.fbliveTransportHeaderBase64 = mutableStreamingConfig.fbliveTransportHeaderBase64;
        this.useSslFactory = mutableStreamingConfig.useSslFactory;
        this.broadcasterUpdateLogIntervalInSeconds = mutableStreamingConfig.broadcasterUpdateLogIntervalInSeconds;
        this.gopSizeOverride = mutableStreamingConfig.gopSizeOverride;
    }
}
