/*
 * Holds every stream setting in public mutable fields, so a config can be filled in step by step,
 * as StreamingConfigParser does through its subclass, or started from an existing StreamingConfig
 * via the copy constructor. build() then fixes the current values into a StreamingConfig with
 * final fields, returning a StreamingConfigSnapshot when this is a MutableStreamingConfigImpl and
 * a plain StreamingConfig otherwise. Nested video, audio and other config objects are shared by
 * reference with the object this is built from or into, except liveTraceConfig, which
 * StreamingConfig re-creates.
 */
package app.selfupdate;

public class MutableStreamingConfig {
    /**
     * The three string fields default to empty rather than null and the numbers to zero; an
     * unassigned empty broadcastId cannot be parsed as a long by LiveStreamingConfigMapper.
     */
    public String publishUrl = "";
    public String abrConfigAsString = "";
    public String broadcastId = "";
    public long minBroadcastDuration = 0L;
    public long maxTimeInSeconds = 0L;
    public long startTimeOffset = 0L;
    public int initialAudioBitRate = 0;
    public int audioBitRate = 0;
    /**
     * Nested configs default to null; LiveStreamingConfigMapper skips its video or audio block
     * when the one it needs is null.
     */
    public StreamVideoConfig videoConfig;
    public StreamVideoConfig adaptiveVideoConfig;
    public AudioConfig2 audioConfig;
    public String connectionToken;
    /**
     * Defaults to false; true, together with a non-null video config and high profile not allowed,
     * makes LiveStreamingConfigMapper force the baseline profile.
     */
    public boolean passThruEnabled;
    public LiveTraceConfig liveTraceConfig;
    /**
     * The boxed fields from here on use null to mean not provided: StreamingConfigParser assigns
     * them only when their key is present, and LiveStreamingConfigMapper copies them only when
     * non-null.
     */
    public Boolean videoAllowBFrames;
    public Integer queueCapacityInBytes;
    public Integer queueVideoCapacityInSeconds;
    public Integer percentageOfCapacityToDrop;
    public Integer sendCheckTimeoutMs;
    public Integer connectionRetryCount;
    public Integer connectionRetryDelayInSeconds;
    public Integer measurementsIntervalInMs;
    public Boolean shouldProbeRttWithPings;
    public Double throughputDecayConstant;
    public Integer speedTestPayloadChunkSize;
    public Integer speedTestPayloadSize;
    public Integer speedTestWaitResponseTimeoutInSeconds;
    public Double speedTestMinimumBandwidthThreshold;
    public Integer speedTestRetryMaxCount;
    public Double speedTestRetryTimeDelay;
    public Boolean speedTestDisabled;
    public Double networkLagStopThreshold;
    public Double networkLagResumeThreshold;
    public Double networkLagWeakThreshold;
    public Double kbpsAdaptiveDropWeakEnterThreshold;
    public Double kbpsAdaptiveDropWeakRecoverThreshold;
    public Double networkLagResumeFromWeakThreshold;
    public String adaptiveBitrateConfig;
    public String fbliveUrl;
    public String fbliveQuicPublishUrl;
    public String rtmpPublishHeaderBase64;
    public String fbliveTransportHeaderBase64;
    public Boolean useSslFactory;
    public Integer broadcasterUpdateLogIntervalInSeconds;
    public Integer gopSizeOverride;

    /**
     * On the plain StreamingConfig path each call returns a new object holding the values at that
     * moment, so reassigning a field here afterwards does not change an earlier result, though
     * nested objects stay shared.
     */
    public final StreamingConfig build() {
        return !(this instanceof MutableStreamingConfigImpl) ? new StreamingConfig(this) : new StreamingConfigSnapshot((MutableStreamingConfigImpl) this);
    }

    public MutableStreamingConfig() {
    }

    /**
     * Copies field by field, and a null argument throws NullPointerException;
     * StreamingConfig.use1RttConnectionSetup has no counterpart here and is not carried over,
     * while liveTraceConfig always arrives non-null because every StreamingConfig holds one.
     */
    public MutableStreamingConfig(StreamingConfig streamingConfig) {
        this.publishUrl = streamingConfig.publishUrl;
        this.abrConfigAsString = streamingConfig.abrConfigAsString;
        this.broadcastId = streamingConfig.broadcastId;
        this.minBroadcastDuration = streamingConfig.minBroadcastDuration;
        this.maxTimeInSeconds = streamingConfig.maxTimeInSeconds;
        this.startTimeOffset = streamingConfig.startTimeOffset;
        this.videoConfig = streamingConfig.videoConfig;
        this.adaptiveVideoConfig = streamingConfig.adaptiveVideoConfig;
        this.audioConfig = streamingConfig.audioConfig;
        this.connectionToken = streamingConfig.connectionToken;
        this.initialAudioBitRate = streamingConfig.initialAudioBitRate;
        this.audioBitRate = streamingConfig.audioBitRate;
        this.passThruEnabled = streamingConfig.passThruEnabled;
        this.liveTraceConfig = streamingConfig.liveTraceConfig;
        this.videoAllowBFrames = streamingConfig.videoAllowBFrames;
        this.queueCapacityInBytes = streamingConfig.queueCapacityInBytes;
        this.queueVideoCapacityInSeconds = streamingConfig.queueVideoCapacityInSeconds;
        this.percentageOfCapacityToDrop = streamingConfig.percentageOfCapacityToDrop;
        this.sendCheckTimeoutMs = streamingConfig.sendCheckTimeoutMs;
        this.connectionRetryCount = streamingConfig.connectionRetryCount;
        this.connectionRetryDelayInSeconds = streamingConfig.connectionRetryDelayInSeconds;
        this.measurementsIntervalInMs = streamingConfig.measurementsIntervalInMs;
        this.shouldProbeRttWithPings = streamingConfig.shouldProbeRttWithPings;
        this.throughputDecayConstant = streamingConfig.throughputDecayConstant;
        this.speedTestPayloadChunkSize = streamingConfig.speedTestPayloadChunkSize;
        this.speedTestPayloadSize = streamingConfig.speedTestPayloadSize;
        this.speedTestWaitResponseTimeoutInSeconds = streamingConfig.speedTestWaitResponseTimeoutInSeconds;
        this.speedTestMinimumBandwidthThreshold = streamingConfig.speedTestMinimumBandwidthThreshold;
        this.speedTestRetryMaxCount = streamingConfig.speedTestRetryMaxCount;
        this.speedTestRetryTimeDelay = streamingConfig.speedTestRetryTimeDelay;
        this.speedTestDisabled = streamingConfig.speedTestDisabled;
        this.networkLagStopThreshold = streamingConfig.networkLagStopThreshold;
        this.networkLagResumeThreshold = streamingConfig.networkLagResumeThreshold;
        this.networkLagWeakThreshold = streamingConfig.networkLagWeakThreshold;
        this.kbpsAdaptiveDropWeakEnterThreshold = streamingConfig.kbpsAdaptiveDropWeakEnterThreshold;
        this.kbpsAdaptiveDropWeakRecoverThreshold = streamingConfig.kbpsAdaptiveDropWeakRecoverThreshold;
        this.networkLagResumeFromWeakThreshold = streamingConfig.networkLagResumeFromWeakThreshold;
        this.adaptiveBitrateConfig = streamingConfig.adaptiveBitrateConfig;
        this.fbliveUrl = streamingConfig.fbliveUrl;
        this.fbliveQuicPublishUrl = streamingConfig.fbliveQuicPublishUrl;
        this.rtmpPublishHeaderBase64 = streamingConfig.rtmpPublishHeaderBase64;
        this.fbliveTransportHeaderBase64 = streamingConfig.fbliveTransportHeaderBase64;
        this.useSslFactory = streamingConfig.useSslFactory;
        this.broadcasterUpdateLogIntervalInSeconds = streamingConfig.broadcasterUpdateLogIntervalInSeconds;
        this.gopSizeOverride = streamingConfig.gopSizeOverride;
    }
}
