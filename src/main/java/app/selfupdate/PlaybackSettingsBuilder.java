/*
 * Collects playback session settings in public mutable fields. It starts either from Java defaults
 * or from an existing PlaybackSettings, whose values the copy constructor takes field by field. No
 * method here validates or builds anything; callers read and write the fields directly.
 */
package app.selfupdate;

import com.facebook.video.videoprotocol.config.PlaybackSettings;

/**
 * Mutable settings of a video-protocol playback session, turned into {@link PlaybackSettings}.
 * Holds the transport, logging and measurement settings that PlaybackSettings keeps, and the
 * session settings the player module reads from its experiments.
 */
public final class PlaybackSettingsBuilder {
    /**
     * The fields from here down to minMsSinceStallAbrUp have the same names as fields of
     * PlaybackSettings, and they are the only ones the copy constructor sets.
     */
    public boolean enableHTTPPush;
    public boolean shouldLogDebugEvent;
    public boolean shouldLogTs;
    public boolean enableTigonIdService;
    public boolean shouldLogLiveTrace;
    public boolean enableE2EHttpTracing;
    public boolean enablePartialReliability;
    public boolean enableHttp3;
    public boolean forceHttp3;
    /**
     * These two timeouts are in seconds, while the loadControl and pacing values below are in
     * milliseconds. A value written in the wrong unit is off by a factor of a thousand.
     */
    public int pushDataTimeoutSeconds;
    public int pushManifestTimeoutSeconds;
    public int loadControlMinBufferMs;
    public int loadControlMaxBufferMs;
    public int loadControlBufferForPlaybackMs;
    public int loadControlBufferForPlaybackAfterRebufferMs;
    public boolean useNTPClock;
    /**
     * Null in the no-argument builder; the copy constructor copies the reference held by settings.
     */
    public String dataCancellationType;
    public boolean enableServerAbr;
    public boolean enableTigonRetries;
    public int dataCancellationLatencyCapMs;
    public String congestionControlAlgo;
    public boolean useQUICDelaySignalGCC;
    public boolean enableLossReport;
    public boolean enableDelayReport;
    public boolean enableClientInformationReport;
    public int minBufferSizeMsAbrUp;
    public int flowTimeWeight;
    public boolean flowTimeSampled;
    public int cellTowerWeight;
    public boolean certSampled;
    public boolean cellTowerSampled;
    public int httpMeasurementWeight;
    public boolean httpMeasurementSampled;
    public boolean connectionLevelTracingEnabled;
    public boolean enableSubscriptionRetry;
    public boolean enableEgressPacing;
    /**
     * A double that starts at 0.0 unless it is copied from settings.
     */
    public double pacingRateCoefficient;
    public boolean enableMetaDataFilter;
    public boolean useSegmentSizeForAbr;
    public int pacingMinDelayMs;
    public int pacingMinChunkBytes;
    public int minMsSinceStallAbrUp;

    /**
     * No constructor sets the fields from here down, so each stays false, 0, 0.0 or null until a
     * caller assigns it, even in a builder copied from settings.
     */
    public boolean enableVideoProtocol;
    /**
     * Typed Object, so any value can be stored here; nothing in this class checks its type.
     */
    public Object playbackFlag;
    public boolean enableDebugInfo;
    public boolean enableAbr;
    public boolean enablePrefetch;
    public boolean enableLowLatency;
    public boolean enableStats;
    /**
     * Buffer bounds in seconds. They are separate fields from the loadControl buffer values in
     * milliseconds above, and nothing here keeps the two sets in line.
     */
    public int maxBufferSeconds;
    public int minBufferSeconds;
    public int connectTimeoutMs;
    public int readTimeoutMs;
    public int retryDelayMs;
    public int maxRetryDelayMs;
    public String transportMode;
    public boolean enableTransport;
    public String transportHost;
    public boolean enableRetry;
    public boolean enableAudio;
    public boolean enableVideo;
    public int logLevel;
    public boolean enableVerboseLogging;
    public boolean enableKeepAlive;
    public boolean enableMultiplexing;
    /**
     * Stays 0.0, not 1.0, when it is never assigned.
     */
    public double playbackRate;
    public boolean enableFallback;
    public boolean enableWebTransport;
    public int maxStreams;
    public int chunkSizeBytes;
    public int initialDelayMs;

    /**
     * Leaves every field at its Java default: false, 0, 0.0 or null.
     */
    public PlaybackSettingsBuilder() {
    }

    /** A builder holding the values of the given settings. */
    public PlaybackSettingsBuilder(PlaybackSettings settings) {
        // settings must not be null, since this first read would throw NullPointerException.
        this.enableHTTPPush = settings.enableHTTPPush;
        this.shouldLogDebugEvent = settings.shouldLogDebugEvent;
        this.shouldLogTs = settings.shouldLogTs;
        this.enableTigonIdService = settings.enableTigonIdService;
        this.shouldLogLiveTrace = settings.shouldLogLiveTrace;
        this.enableE2EHttpTracing = settings.enableE2EHttpTracing;
        this.enablePartialReliability = settings.enablePartialReliability;
        this.enableHttp3 = settings.enableHttp3;
        this.forceHttp3 = settings.forceHttp3;
        this.pushDataTimeoutSeconds = settings.pushDataTimeoutSeconds;
        this.pushManifestTimeoutSeconds = settings.pushManifestTimeoutSeconds;
        this.loadControlMinBufferMs = settings.loadControlMinBufferMs;
        this.loadControlMaxBufferMs = settings.loadControlMaxBufferMs;
        this.loadControlBufferForPlaybackMs = settings.loadControlBufferForPlaybackMs;
        this.loadControlBufferForPlaybackAfterRebufferMs = settings.loadControlBufferForPlaybackAfterRebufferMs;
        this.useNTPClock = settings.useNTPClock;
        this.dataCancellationType = settings.dataCancellationType;
        this.enableServerAbr = settings.enableServerAbr;
        this.enableTigonRetries = settings.enableTigonRetries;
        this.dataCancellationLatencyCapMs = settings.dataCancellationLatencyCapMs;
        this.congestionControlAlgo = settings.congestionControlAlgo;
        this.useQUICDelaySignalGCC = settings.useQUICDelaySignalGCC;
        this.enableLossReport = settings.enableLossReport;
        this.enableDelayReport = settings.enableDelayReport;
        this.enableClientInformationReport = settings.enableClientInformationReport;
        this.minBufferSizeMsAbrUp = settings.minBufferSizeMsAbrUp;
        this.flowTimeWeight = settings.flowTimeWeight;
        this.flowTimeSampled = settings.flowTimeSampled;
        this.cellTowerWeight = settings.cellTowerWeight;
        this.certSampled = settings.certSampled;
        this.cellTowerSampled = settings.cellTowerSampled;
        this.httpMeasurementWeight = settings.httpMeasurementWeight;
        this.httpMeasurementSampled = settings.httpMeasurementSampled;
        this.connectionLevelTracingEnabled = settings.connectionLevelTracingEnabled;
        this.enableSubscriptionRetry = settings.enableSubscriptionRetry;
        this.enableEgressPacing = settings.enableEgressPacing;
        this.pacingRateCoefficient = settings.pacingRateCoefficient;
        this.enableMetaDataFilter = settings.enableMetaDataFilter;
        this.useSegmentSizeForAbr = settings.useSegmentSizeForAbr;
        this.pacingMinDelayMs = settings.pacingMinDelayMs;
        this.pacingMinChunkBytes = settings.pacingMinChunkBytes;
        this.minMsSinceStallAbrUp = settings.minMsSinceStallAbrUp;
    }
}
