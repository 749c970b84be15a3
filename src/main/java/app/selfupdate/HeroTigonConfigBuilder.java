/*
 * Collects network settings as mutable public fields with defaults, ready to be handed to the
 * HeroTigonConfig constructor, which copies every field into an immutable snapshot. Callers assign
 * only the fields they want to change. No method here checks values or ranges.
 */
package app.selfupdate;

public final class HeroTigonConfigBuilder {

    
    public boolean useLigerInProcessForLive = false;

    
    public boolean useLigerInProcessForVod = false;

    
    public boolean triggerServerSidePacketCapture = false;

    
    public boolean taTriggerPcaps = false;

    
    public int taPcapDuration = 0;

    
    public int taPcapMaxPackets = 0;

    
    public boolean exportTigonLoggingIds = false;

    
    public boolean enableEndToEndTracing = false;

    
    public boolean enableLegacyTracing = false;

    
    public boolean enableEndToEndTracingForTa = false;

    
    public boolean enableLegacyTracingForTa = false;

    
    public boolean enableMobileHttpRequestTrigger = false;

    
    public boolean enableLigerRadioMonitor = false;

    
    public boolean enableFailoverSignal = false;

    
    public boolean enableBackupHostService = false;

    
    public boolean enableBackupHostProbe = false;

    
    public int backupHostProbeFrequency = 0;

    
    public int primaryHostProbeFrequency = 0;

    
    public int backupHostSamplingWeight = 0;

    
    public boolean enableQuicVideo = false;

    
    public boolean enableQuicVideoNofna = false;

    
    /**
     * 160 * 1024 = 163840; the three windows below use the same value.
     */
    public int quicStreamFlowControlWindow = 160 * 1024;

    
    public int quicConnFlowControlWindow = 160 * 1024;

    
    public int h2SessionFlowControlWindow = 160 * 1024;

    
    public int h2StreamFlowControlWindow = 160 * 1024;

    
    public boolean enableBbrExperiment = false;

    
    /**
     * Starts empty rather than null, as does rmdServerUrl.
     */
    public String serverCcAlgorithm = "";

    
    public boolean useLigerConnTimeout = false;

    
    public float softDeadlineFraction = 1.0f;

    
    public long defaultManifestDeadlineMs = 0;

    
    public boolean rmdIsEnabled = false;

    
    public boolean rmdIsEnabledinVps = false;

    
    public int rmdMapFetchInterval = 0;

    
    public String rmdServerUrl = "";

    
    public boolean qplEnabled = false;

    
    public boolean http3Enabled = false;

    
    public boolean changeTigonPriorityAllRequests = false;

    
    public boolean useSandbox = false;

    
    public int tcpDelayDuringQuicRaceMs = 200;

    
    public int quicIdleTimeoutSecs = 60;

    
    public int quicMaxRecvPacketSize = 1255;

    
    public boolean quicShouldReceiveBatch = false;

    
    /**
     * Starts at 1, while quicShouldReceiveBatch starts false.
     */
    public int quicReceiveBatchSize = 1;

    
    public int quicInitAckThresh = 100;

    
    /**
     * The before and after intervals both start at 10, so by default they are equal on either side
     * of quicInitAckThresh (100).
     */
    public int quicAckIntervalBeforeThresh = 10;

    
    public int quicAckIntervalAfterThresh = 10;

    
    public boolean quicEndRaceWithFirstPeerPacket = false;

    
    public boolean useSeparateConnectionForAudio = false;

    
    public boolean connQualityConfigUseHTTP2PingRtt = false;

    
    public boolean connQualityConfigStripConnQuality = false;

    
    public boolean connQualityConfigOverrideRtt = false;

    
    /**
     * Starts at -1, while connQualityConfigOverrideRtt starts false.
     */
    public int connQualityConfigRtt = -1;

    
    public boolean removeAuthTokenIfNotWhitelisted = false;

    
    /**
     * Has no initializer, so it is null until assigned. HeroTigonConfig keeps this same array
     * reference.
     */
    public String[] whitelistedDomains;

    
    public boolean ligerFizzEnabled = false;

    
    public int ligerFizzMaxPskUses = 0;

    
    public boolean enableCDNDebugHeaders = false;

    
    public int httpMeasurementSamplingWeight = 0;

    
    /**
     * The default is 4000, copied as is. The config's ligerMaxIdleHTTP2Sessions and
     * ligerIdleHTTPSessionsLowWatermark have no field here, because the config constructor fixes
     * them.
     */
    public int ligerHttpSessionReadBufferSizeBytes = 4000;

    
    public boolean disableJavaRedirect = false;

    
    public int quicReadLoopDetectionLimit = 0;

    
    public boolean quicReadLoopDetectionLimitTracksStaleData = false;

    
    public boolean http2StaticOverride = false;
}
