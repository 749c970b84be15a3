// Stands in for the live streaming library's config (its builder's settings go to the native engine).
package com.facebook.video.common.rtmpstreamer;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings a live stream is started with, handed to the native streaming engine. Each setter
 * of the {@link Builder} records its setting under its name; {@link Builder#build()} freezes them.
 */
public class AndroidLiveStreamingConfig {

    public final Map<String, Object> settings;

    AndroidLiveStreamingConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    /** Collects the settings of a live stream. */
    public static class Builder {

        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public AndroidLiveStreamingConfig build() {
            return new AndroidLiveStreamingConfig(settings);
        }

        public Builder setAbrStatisticsWindowSize(Object value) {
            return put("abrStatisticsWindowSize", value);
        }

        public Builder setAbrUseRemoteThroughput(Object value) {
            return put("abrUseRemoteThroughput", value);
        }

        public Builder setAdaptiveThresholdEnabled(Object value) {
            return put("adaptiveThresholdEnabled", value);
        }

        public Builder setAdaptiveThresholdKDown(Object value) {
            return put("adaptiveThresholdKDown", value);
        }

        public Builder setAdaptiveThresholdKUp(Object value) {
            return put("adaptiveThresholdKUp", value);
        }

        public Builder setAudioFrameCancellationMode(Object value) {
            return put("audioFrameCancellationMode", value);
        }

        public Builder setAudioFrameCancellationSenderDelayMs(Object value) {
            return put("audioFrameCancellationSenderDelayMs", value);
        }

        public Builder setBroadcastId(Object value) {
            return put("broadcastId", value);
        }

        public Builder setBroadcasterUpdateLogIntervalInSeconds(Object value) {
            return put("broadcasterUpdateLogIntervalInSeconds", value);
        }

        public Builder setCacheDir(Object value) {
            return put("cacheDir", value);
        }

        public Builder setCancelSpeedTestOnStart(Object value) {
            return put("cancelSpeedTestOnStart", value);
        }

        public Builder setConnectTimeoutMs(Object value) {
            return put("connectTimeoutMs", value);
        }

        public Builder setCopaLatencyFactor(Object value) {
            return put("copaLatencyFactor", value);
        }

        public Builder setDisableSpeedTest(Object value) {
            return put("disableSpeedTest", value);
        }

        public Builder setDropBitrateOnLowFeedback(Object value) {
            return put("dropBitrateOnLowFeedback", value);
        }

        public Builder setEnableClientCounter(Object value) {
            return put("enableClientCounter", value);
        }

        public Builder setEnableH265(Object value) {
            return put("enableH265", value);
        }

        public Builder setEnforceFrameWithTrack(Object value) {
            return put("enforceFrameWithTrack", value);
        }

        public Builder setExcludeNotSentBytesFromThroughput(Object value) {
            return put("excludeNotSentBytesFromThroughput", value);
        }

        public Builder setFblivePublishUrl(Object value) {
            return put("fblivePublishUrl", value);
        }

        public Builder setFbliveQuicPublishUrl(Object value) {
            return put("fbliveQuicPublishUrl", value);
        }

        public Builder setFbliveTransportHeaderBase64(Object value) {
            return put("fbliveTransportHeaderBase64", value);
        }

        public Builder setFbvpFastReconnect(Object value) {
            return put("fbvpFastReconnect", value);
        }

        public Builder setIncreaseBitrateAboveLastKnownGoodBitrate(Object value) {
            return put("increaseBitrateAboveLastKnownGoodBitrate", value);
        }

        public Builder setIncreaseBitrateProbingIntervalMs(Object value) {
            return put("increaseBitrateProbingIntervalMs", value);
        }

        public Builder setIsConnectingToSandbox(Object value) {
            return put("isConnectingToSandbox", value);
        }

        public Builder setKbpsAdaptiveDropWeakEnterThreshold(Object value) {
            return put("kbpsAdaptiveDropWeakEnterThreshold", value);
        }

        public Builder setKbpsAdaptiveDropWeakRecoverThreshold(Object value) {
            return put("kbpsAdaptiveDropWeakRecoverThreshold", value);
        }

        public Builder setLiveTraceConfig(Object... values) {
            return put("liveTraceConfig", Arrays.asList(values));
        }

        public Builder setLowLatencyMode(Object value) {
            return put("lowLatencyMode", value);
        }

        public Builder setMaxBitrateOnWifi(Object value) {
            return put("maxBitrateOnWifi", value);
        }

        public Builder setMaxBitrateOverride(Object value) {
            return put("maxBitrateOverride", value);
        }

        public Builder setMaxConsecutiveFailedLookups(Object value) {
            return put("maxConsecutiveFailedLookups", value);
        }

        public Builder setMaxFramesWrittenPerLoop(Object value) {
            return put("maxFramesWrittenPerLoop", value);
        }

        public Builder setMaxQuicPktWrittenPerLoop(Object value) {
            return put("maxQuicPktWrittenPerLoop", value);
        }

        public Builder setMaxVideoDurationInApplicationQueueMs(Object value) {
            return put("maxVideoDurationInApplicationQueueMs", value);
        }

        public Builder setMinBitrateOverride(Object value) {
            return put("minBitrateOverride", value);
        }

        public Builder setMinBytesLimitTransportWrite(Object value) {
            return put("minBytesLimitTransportWrite", value);
        }

        public Builder setMinDecreaseBitrateForLargeQueue(Object value) {
            return put("minDecreaseBitrateForLargeQueue", value);
        }

        public Builder setMinFramesLimitTransportWrite(Object value) {
            return put("minFramesLimitTransportWrite", value);
        }

        public Builder setMinPacketFeedbackRatio(Object value) {
            return put("minPacketFeedbackRatio", value);
        }

        public Builder setMinPacketSendRate(Object value) {
            return put("minPacketSendRate", value);
        }

        public Builder setNetworkLagResumeFromWeakThreshold(Object value) {
            return put("networkLagResumeFromWeakThreshold", value);
        }

        public Builder setNetworkLagResumeThreshold(Object value) {
            return put("networkLagResumeThreshold", value);
        }

        public Builder setNetworkLagStopThreshold(Object value) {
            return put("networkLagStopThreshold", value);
        }

        public Builder setNetworkLagWeakThreshold(Object value) {
            return put("networkLagWeakThreshold", value);
        }

        public Builder setOveruseDetectorInitialThresholdUs(Object value) {
            return put("overuseDetectorInitialThresholdUs", value);
        }

        public Builder setOveruseDetectorOverusingTimeThresholdUs(Object value) {
            return put("overuseDetectorOverusingTimeThresholdUs", value);
        }

        public Builder setQuicCongestionControlType(Object value) {
            return put("quicCongestionControlType", value);
        }

        public Builder setQuicEnabled(Object value) {
            return put("quicEnabled", value);
        }

        public Builder setQuicIdleTimeoutSec(Object value) {
            return put("quicIdleTimeoutSec", value);
        }

        public Builder setQuicPacingEnabled(Object value) {
            return put("quicPacingEnabled", value);
        }

        public Builder setQuicPartialReliabilityEnabled(Object value) {
            return put("quicPartialReliabilityEnabled", value);
        }

        public Builder setQuicStreamConfig(Object value) {
            return put("quicStreamConfig", value);
        }

        public Builder setQuicTcpRacingEnabled(Object value) {
            return put("quicTcpRacingEnabled", value);
        }

        public Builder setRequestListSize(Object value) {
            return put("requestListSize", value);
        }

        public Builder setRtmpPublishHeaderBase64(Object value) {
            return put("rtmpPublishHeaderBase64", value);
        }

        public Builder setRtmpPublishUrl(Object value) {
            return put("rtmpPublishUrl", value);
        }

        public Builder setRunSpeedTestAfterConnect(Object value) {
            return put("runSpeedTestAfterConnect", value);
        }

        public Builder setSampleInterval(Object value) {
            return put("sampleInterval", value);
        }

        public Builder setSendTimeoutMs(Object value) {
            return put("sendTimeoutMs", value);
        }

        public Builder setShouldLogABRMetrics(Object value) {
            return put("shouldLogABRMetrics", value);
        }

        public Builder setSpeedTestMinimumBandwidthThreshold(Object value) {
            return put("speedTestMinimumBandwidthThreshold", value);
        }

        public Builder setSpeedTestRetryMaxCount(Object value) {
            return put("speedTestRetryMaxCount", value);
        }

        public Builder setSpeedTestRetryTimeDelay(Object value) {
            return put("speedTestRetryTimeDelay", value);
        }

        public Builder setStartingBitrateOverride(Object value) {
            return put("startingBitrateOverride", value);
        }

        public Builder setStreamAudioBitRate(Object value) {
            return put("streamAudioBitRate", value);
        }

        public Builder setStreamAudioChannels(Object value) {
            return put("streamAudioChannels", value);
        }

        public Builder setStreamAudioSampleRate(Object value) {
            return put("streamAudioSampleRate", value);
        }

        public Builder setStreamNetworkConnectionRetryCount(Object value) {
            return put("streamNetworkConnectionRetryCount", value);
        }

        public Builder setStreamNetworkConnectionRetryDelayInSeconds(Object value) {
            return put("streamNetworkConnectionRetryDelayInSeconds", value);
        }

        public Builder setStreamNetworkMeasurementsIntervalInMs(Object value) {
            return put("streamNetworkMeasurementsIntervalInMs", value);
        }

        public Builder setStreamNetworkQueueCapacityInBytes(Object value) {
            return put("streamNetworkQueueCapacityInBytes", value);
        }

        public Builder setStreamNetworkQueuePercentageOfCapacityToDrop(Object value) {
            return put("streamNetworkQueuePercentageOfCapacityToDrop", value);
        }

        public Builder setStreamNetworkQueueVideoCapacityInSeconds(Object value) {
            return put("streamNetworkQueueVideoCapacityInSeconds", value);
        }

        public Builder setStreamNetworkSendCheckTimeoutMs(Object value) {
            return put("streamNetworkSendCheckTimeoutMs", value);
        }

        public Builder setStreamNetworkShouldProbeRttWithPings(Object value) {
            return put("streamNetworkShouldProbeRttWithPings", value);
        }

        public Builder setStreamNetworkSpeedTestPayloadChunkSizeInBytes(Object value) {
            return put("streamNetworkSpeedTestPayloadChunkSizeInBytes", value);
        }

        public Builder setStreamNetworkSpeedTestPayloadSizeInBytes(Object value) {
            return put("streamNetworkSpeedTestPayloadSizeInBytes", value);
        }

        public Builder setStreamNetworkSpeedTestPayloadTimeoutInSeconds(Object value) {
            return put("streamNetworkSpeedTestPayloadTimeoutInSeconds", value);
        }

        public Builder setStreamNetworkUseSslFactory(Object value) {
            return put("streamNetworkUseSslFactory", value);
        }

        public Builder setStreamThroughputDecayConstant(Object value) {
            return put("streamThroughputDecayConstant", value);
        }

        public Builder setStreamVideoAdaptiveBitrateConfig(Object value) {
            return put("streamVideoAdaptiveBitrateConfig", value);
        }

        public Builder setStreamVideoBitRate(Object value) {
            return put("streamVideoBitRate", value);
        }

        public Builder setStreamVideoFps(Object value) {
            return put("streamVideoFps", value);
        }

        public Builder setStreamVideoHeight(Object value) {
            return put("streamVideoHeight", value);
        }

        public Builder setStreamVideoWidth(Object value) {
            return put("streamVideoWidth", value);
        }

        public Builder setTcpConnectDelayMs(Object value) {
            return put("tcpConnectDelayMs", value);
        }

        public Builder setTimeSinceLastBitrateIncreaseThresholdMs(Object value) {
            return put("timeSinceLastBitrateIncreaseThresholdMs", value);
        }

        public Builder setUse1RTTConnectionSetup(Object value) {
            return put("use1RTTConnectionSetup", value);
        }

        public Builder setUseEdgeTeeForTcp(Object value) {
            return put("useEdgeTeeForTcp", value);
        }

        public Builder setUseExperimentalAbrAlgorithm(Object value) {
            return put("useExperimentalAbrAlgorithm", value);
        }

        public Builder setUseQuicFastWriter(Object value) {
            return put("useQuicFastWriter", value);
        }

        public Builder setUseTransportHeader(Object value) {
            return put("useTransportHeader", value);
        }

        public Builder setVideoAspectRatio(Object value) {
            return put("videoAspectRatio", value);
        }

        public Builder setStreamingMode(Object value) {
            return put("streamingMode", value);
        }

        public Builder setVideoFrameCancellationMode(Object value) {
            return put("videoFrameCancellationMode", value);
        }

        public Builder setVideoFrameCancellationSenderDelayMs(Object value) {
            return put("videoFrameCancellationSenderDelayMs", value);
        }

        public Builder setVideoProtocolEnabled(Object value) {
            return put("videoProtocolEnabled", value);
        }

        public Builder setVideoProtocolLatencyMs(Object value) {
            return put("videoProtocolLatencyMs", value);
        }

        public Builder setVideoProtocolQuicClientTracing(Object value) {
            return put("videoProtocolQuicClientTracing", value);
        }

        public Builder setVideoProtocolQuicSocketDrainTimeoutMs(Object value) {
            return put("videoProtocolQuicSocketDrainTimeoutMs", value);
        }

        public Builder setWaitForSpeedTest(Object value) {
            return put("waitForSpeedTest", value);
        }
    }
}
