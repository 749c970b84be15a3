/*
 * A plain bag of public mutable fields with no logic, getters or locking. Code builds one, assigns
 * the fields it needs and hands it on; a field assigned after that handoff is not guaranteed to be
 * seen by another thread.
 */
package com.facebook.tigon.tigonvideo;

/**
 * The video network engine's settings: sampling weights, tracing and capture switches, request
 * deadlines and the transport settings of its HTTP client (HTTP/2, QUIC, TLS). Each starts at its
 * default (off, 0, or the value given here) and is set before the engine is made from it.
 */
public class TigonVideoConfig {
    /**
     * All boolean switches start false, so each one is off unless set.
     */
    public boolean disableJavaRedirect;
    public boolean enableBbrExperiment;
    public boolean enableCDNDebugHeaders;
    public boolean enableEndToEndTracing;
    public boolean enableEndToEndTracingForTa;
    public boolean enableFailoverSignal;
    public boolean enableFlytrapReport;
    public boolean enableLegacyTracing;
    public boolean enableLegacyTracingForTa;
    public boolean enableLigerRadioMonitor;
    public boolean exportTigonLoggingIds;
    public boolean failOpenOnOpenedStreams;
    public boolean http2StaticOverride;
    public boolean ligerConnQualityConfigOverrideRtt;
    public boolean ligerConnQualityConfigStripConnQuality;
    public boolean ligerConnQualityConfigUseHTTP2PingRtt;
    public boolean ligerEnableHttp3;
    public boolean ligerEnableQuicVideo;
    public boolean ligerEnableQuicVideoNofna;
    public boolean ligerFizzCompatMode;
    public boolean ligerFizzEarlyData;
    public boolean ligerFizzEnabled;
    public boolean ligerFizzJavaCrypto;
    public boolean ligerFizzPersistentCacheEnabled;
    public boolean ligerQuicEndRaceWithFirstPeerPacket;
    public boolean ligerQuicReadLoopDetectionLimitTracksStaleData;
    public boolean ligerQuicShouldReceiveBatch;
    public boolean ligerUseSandbox;
    public boolean mChangeTigonPriorityAllRequests;
    public boolean rmdIsEnabled;
    public boolean rmdIsEnabledinVps;
    public boolean taTriggerPcaps;
    public boolean triggerServerSidePacketCapture;
    public boolean useLigerConnTimeout;
    public boolean useSeparateConnectionForAudio;
    /**
     * All int settings start at 0 unless assigned.
     */
    public int backupHostSamplingWeight;
    public int cellTowerSamplingWeight;
    public int flowTimeSamplingWeight;
    public int httpMeasurementSamplingWeight;
    public int ligerConnQualityConfigRtt;
    public int ligerFizzMaxPskUses;
    public int ligerH2SessionFlowControlWindow;
    public int ligerH2StreamFlowControlWindow;
    public int ligerMaxConcurrentOutgoingStreams;
    public int ligerMaxIdleHTTP2Sessions;
    public int ligerMaxIdleHTTPSessions;
    public int ligerQuicAckIntervalAfterThresh;
    public int ligerQuicAckIntervalBeforeThresh;
    public int ligerQuicIdleTimeoutSecs;
    public int ligerQuicInitAckThresh;
    public int ligerQuicMaxRecvPacketSize;
    public int ligerQuicReadLoopDetectionLimit;
    public int ligerQuicReceiveBatchSize;
    public int ligerTcpDelayDuringQuicRaceMs;
    public int taPcapDuration;
    public int taPcapMaxPackets;
    /**
     * These five fields are the only ones whose defaults are not false or 0.
     */
    public long defaultManifestDeadlineMs = 5000;
    /**
     * The connection window default, 1048576 (2^20), is four times the stream window default,
     * 262144 (2^18).
     */
    public long ligerQuicConnFlowControlWindow = 1048576;
    public long ligerQuicStreamFlowControlWindow = 262144;
    public double softDeadlineFraction = 0.5;
    /**
     * Starts non-null, unlike an unassigned String field.
     */
    public String serverCcAlgorithm = "";
}
