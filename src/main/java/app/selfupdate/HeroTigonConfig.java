/*
 * Holds an immutable, serializable snapshot of network settings, copied field by field from a
 * HeroTigonConfigBuilder. A caller fills the builder's public fields and then passes the builder
 * to the constructor. After that every field here is final and cannot be reassigned, though the
 * whitelistedDomains array is shared with the builder rather than copied. Two idle-session
 * settings ignore the builder and always take fixed values. Field names are used as they stand,
 * including one spelled differently from its builder source.
 */
package app.selfupdate;

import java.io.Serializable;

public final class HeroTigonConfig implements Serializable {
    /**
     * Fixed, so Java serialization compares against this value instead of one computed from the
     * class shape. A stream written with a different value fails to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 7373847421749655641L;

    
    public final boolean useLigerInProcessForLive;

    
    public final boolean useLigerInProcessForVod;

    
    public final boolean triggerServerSidePacketCapture;

    
    public final boolean taTriggerPcaps;

    
    public final int taPcapDuration;

    
    public final int taPcapMaxPackets;

    
    public final boolean exportTigonLoggingIds;

    
    public final boolean enableEndToEndTracing;

    
    public final boolean enableLegacyTracing;

    
    public final boolean enableEndToEndTracingForTa;

    
    public final boolean enableLegacyTracingForTa;

    
    public final boolean enableMobileHttpRequestTrigger;

    
    public final boolean enableLigerRadioMonitor;

    
    public final boolean enableFailoverSignal;

    
    public final boolean enableBackupHostService;

    
    public final boolean enableBackupHostProbe;

    
    /**
     * Filled from the builder's backupHostProbeFrequency despite the different spelling. Java
     * serialization matches fields by name, so renaming this field changes the serialized form.
     */
    public final int backkupHostProbeFrequency;

    
    public final int primaryHostProbeFrequency;

    
    public final int backupHostSamplingWeight;

    
    public final boolean enableQuicVideo;

    
    public final boolean enableQuicVideoNofna;

    
    /**
     * The builder default is 160 * 1024 = 163840, and the other three flow control windows below
     * share it.
     */
    public final int quicStreamFlowControlWindow;

    
    public final int quicConnFlowControlWindow;

    
    public final int h2SessionFlowControlWindow;

    
    public final int h2StreamFlowControlWindow;

    
    public final boolean enableBbrExperiment;

    
    /**
     * The builder default is an empty string, not null.
     */
    public final String serverCcAlgorithm;

    
    public final boolean useLigerConnTimeout;

    
    /**
     * The builder default is 1.0f.
     */
    public final float softDeadlineFraction;

    
    public final long defaultManifestDeadlineMs;

    
    public final boolean rmdIsEnabled;

    
    public final boolean rmdIsEnabledinVps;

    
    public final int rmdMapFetchInterval;

    
    /**
     * The builder default is an empty string, not null.
     */
    public final String rmdServerUrl;

    
    public final boolean qplEnabled;

    
    public final boolean http3Enabled;

    
    public final boolean changeTigonPriorityAllRequests;

    
    public final boolean useSandbox;

    
    public final int tcpDelayDuringQuicRaceMs;

    
    public final int quicIdleTimeoutSecs;

    
    public final int quicMaxRecvPacketSize;

    
    public final boolean quicShouldReceiveBatch;

    
    public final int quicReceiveBatchSize;

    
    public final int quicInitAckThresh;

    
    public final int quicAckIntervalBeforeThresh;

    
    public final int quicAckIntervalAfterThresh;

    
    public final boolean quicEndRaceWithFirstPeerPacket;

    
    public final boolean removeAuthTokenIfNotWhitelisted;

    
    /**
     * Holds the builder's array reference itself, so it is null unless the builder set one. Later
     * writes into that array by anyone still holding it also show up here.
     */
    public final String[] whitelistedDomains;

    
    public final boolean useSeparateConnectionForAudio;

    
    public final boolean connQualityConfigUseHTTP2PingRtt;

    
    public final boolean connQualityConfigStripConnQuality;

    
    public final boolean connQualityConfigOverrideRtt;

    
    /**
     * The builder default is -1.
     */
    public final int connQualityConfigRtt;

    
    public final boolean ligerFizzEnabled;

    
    public final int ligerFizzMaxPskUses;

    
    public final boolean enableCDNDebugHeaders;

    
    public final int httpMeasurementSamplingWeight;

    
    /**
     * Has no builder counterpart. The constructor sets it to 2, and the low watermark below to 0,
     * for every instance.
     */
    public final int ligerMaxIdleHTTP2Sessions;

    
    public final int ligerIdleHTTPSessionsLowWatermark;

    
    public final int ligerHttpSessionReadBufferSizeBytes;

    
    public final boolean disableJavaRedirect;

    
    public final int quicReadLoopDetectionLimit;

    
    public final boolean quicReadLoopDetectionLimitTracksStaleData;

    
    public final boolean http2StaticOverride;

    /**
     * Reads each value from config, so a null config throws NullPointerException at the first
     * read. Every field is final, so a new field must be assigned exactly once here or the class
     * will not compile.
     */
    public HeroTigonConfig(HeroTigonConfigBuilder config) {
        useLigerInProcessForLive = config.useLigerInProcessForLive;
        useLigerInProcessForVod = config.useLigerInProcessForVod;
        triggerServerSidePacketCapture = config.triggerServerSidePacketCapture;
        taTriggerPcaps = config.taTriggerPcaps;
        taPcapDuration = config.taPcapDuration;
        taPcapMaxPackets = config.taPcapMaxPackets;
        exportTigonLoggingIds = config.exportTigonLoggingIds;
        enableEndToEndTracing = config.enableEndToEndTracing;
        enableLegacyTracing = config.enableLegacyTracing;
        enableEndToEndTracingForTa = config.enableEndToEndTracingForTa;
        enableLegacyTracingForTa = config.enableLegacyTracingForTa;
        enableMobileHttpRequestTrigger = config.enableMobileHttpRequestTrigger;
        enableLigerRadioMonitor = config.enableLigerRadioMonitor;
        enableFailoverSignal = config.enableFailoverSignal;
        enableBackupHostService = config.enableBackupHostService;
        enableBackupHostProbe = config.enableBackupHostProbe;
        backkupHostProbeFrequency = config.backupHostProbeFrequency;
        primaryHostProbeFrequency = config.primaryHostProbeFrequency;
        backupHostSamplingWeight = config.backupHostSamplingWeight;
        enableQuicVideo = config.enableQuicVideo;
        enableQuicVideoNofna = config.enableQuicVideoNofna;
        quicStreamFlowControlWindow = config.quicStreamFlowControlWindow;
        quicConnFlowControlWindow = config.quicConnFlowControlWindow;
        h2SessionFlowControlWindow = config.h2SessionFlowControlWindow;
        h2StreamFlowControlWindow = config.h2StreamFlowControlWindow;
        enableBbrExperiment = config.enableBbrExperiment;
        serverCcAlgorithm = config.serverCcAlgorithm;
        useLigerConnTimeout = config.useLigerConnTimeout;
        softDeadlineFraction = config.softDeadlineFraction;
        defaultManifestDeadlineMs = config.defaultManifestDeadlineMs;
        rmdIsEnabled = config.rmdIsEnabled;
        rmdIsEnabledinVps = config.rmdIsEnabledinVps;
        rmdMapFetchInterval = config.rmdMapFetchInterval;
        rmdServerUrl = config.rmdServerUrl;
        qplEnabled = config.qplEnabled;
        http3Enabled = config.http3Enabled;
        changeTigonPriorityAllRequests = config.changeTigonPriorityAllRequests;
        useSandbox = config.useSandbox;
        tcpDelayDuringQuicRaceMs = config.tcpDelayDuringQuicRaceMs;
        quicIdleTimeoutSecs = config.quicIdleTimeoutSecs;
        quicMaxRecvPacketSize = config.quicMaxRecvPacketSize;
        quicShouldReceiveBatch = config.quicShouldReceiveBatch;
        quicReceiveBatchSize = config.quicReceiveBatchSize;
        quicInitAckThresh = config.quicInitAckThresh;
        // The after and before ack intervals are assigned in the reverse of their declaration
        // order. Each still reads its own builder field, so the order has no effect.
        quicAckIntervalAfterThresh = config.quicAckIntervalAfterThresh;
        quicAckIntervalBeforeThresh = config.quicAckIntervalBeforeThresh;
        quicEndRaceWithFirstPeerPacket = config.quicEndRaceWithFirstPeerPacket;
        removeAuthTokenIfNotWhitelisted = config.removeAuthTokenIfNotWhitelisted;
        whitelistedDomains = config.whitelistedDomains;
        useSeparateConnectionForAudio = config.useSeparateConnectionForAudio;
        connQualityConfigUseHTTP2PingRtt = config.connQualityConfigUseHTTP2PingRtt;
        connQualityConfigStripConnQuality = config.connQualityConfigStripConnQuality;
        connQualityConfigOverrideRtt = config.connQualityConfigOverrideRtt;
        connQualityConfigRtt = config.connQualityConfigRtt;
        ligerFizzEnabled = config.ligerFizzEnabled;
        ligerFizzMaxPskUses = config.ligerFizzMaxPskUses;
        enableCDNDebugHeaders = config.enableCDNDebugHeaders;
        httpMeasurementSamplingWeight = config.httpMeasurementSamplingWeight;
        // These two are fixed and not taken from the builder.
        ligerMaxIdleHTTP2Sessions = 2;
        ligerIdleHTTPSessionsLowWatermark = 0;
        // Copying from the builder resumes here; the builder default is 4000.
        ligerHttpSessionReadBufferSizeBytes = config.ligerHttpSessionReadBufferSizeBytes;
        disableJavaRedirect = config.disableJavaRedirect;
        quicReadLoopDetectionLimit = config.quicReadLoopDetectionLimit;
        quicReadLoopDetectionLimitTracksStaleData = config.quicReadLoopDetectionLimitTracksStaleData;
        http2StaticOverride = config.http2StaticOverride;
    }
}
