// Stands in for com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig (media streaming client, native): the settings a live streaming client is started with.
package com.facebook.mediastreaming.client.livestreaming.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of one live stream for the streaming client: the broadcast id and each setting of
 * the {@link Builder} under its name ("PublishURL", "VideoWidth"...).
 */
public class LiveStreamingConfig {
    public final long broadcastId;
    public final Map<String, Object> settings;

    LiveStreamingConfig(long broadcastId, Map<String, Object> settings) {
        this.broadcastId = broadcastId;
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    /** A setting, or null when it was not set. */
    public Object get(String name) {
        return settings.get(name);
    }

    /** Collects the settings of a live stream; -1 as the broadcast id is a stream not yet broadcast. */
    public static class Builder {
        private final long broadcastId;
        private final Map<String, Object> settings = new LinkedHashMap<>();

        public Builder(long broadcastId) {
            this.broadcastId = broadcastId;
        }

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public LiveStreamingConfig build() {
            return new LiveStreamingConfig(broadcastId, settings);
        }

        public Builder setVideoWidth(Object value) {
            return put("VideoWidth", value);
        }

        public Builder setVideoHeight(Object value) {
            return put("VideoHeight", value);
        }

        public Builder setVideoBitrate(Object value) {
            return put("VideoBitrate", value);
        }

        public Builder setVideoFps(Object value) {
            return put("VideoFps", value);
        }

        public Builder setVideoEncoderProfile(Object value) {
            return put("VideoEncoderProfile", value);
        }

        public Builder setVideoKeyframeInterval(Object value) {
            return put("VideoKeyframeInterval", value);
        }

        public Builder setAudioBitRate(Object value) {
            return put("AudioBitRate", value);
        }

        public Builder setAudioSampleRate(Object value) {
            return put("AudioSampleRate", value);
        }

        public Builder setAudioChannels(Object value) {
            return put("AudioChannels", value);
        }

        public Builder setAudioEncoderProfile(Object value) {
            return put("AudioEncoderProfile", value);
        }

        public Builder setLiveTraceEnabled(Object value) {
            return put("LiveTraceEnabled", value);
        }

        public Builder setLiveTraceSampleIntervalInSeconds(Object value) {
            return put("LiveTraceSampleIntervalInSeconds", value);
        }

        public Builder setLiveTraceSamplingSource(Object value) {
            return put("LiveTraceSamplingSource", value);
        }

        public Builder setPublishURL(Object value) {
            return put("PublishURL", value);
        }

        public Builder setPublishQuicURL(Object value) {
            return put("PublishQuicURL", value);
        }

        public Builder setConnectionToken(Object value) {
            return put("ConnectionToken", value);
        }

        public Builder setVideoAllowBFrames(Object value) {
            return put("VideoAllowBFrames", value);
        }

        public Builder setSendCheckTimeoutMsec(Object value) {
            return put("SendCheckTimeoutMsec", value);
        }

        public Builder setQueueCapacityInBytes(Object value) {
            return put("QueueCapacityInBytes", value);
        }

        public Builder setQueueVideoCapacityInSeconds(Object value) {
            return put("QueueVideoCapacityInSeconds", value);
        }

        public Builder setPercentageOfCapacityToDrop(Object value) {
            return put("PercentageOfCapacityToDrop", value);
        }

        public Builder setConnectionRetryCount(Object value) {
            return put("ConnectionRetryCount", value);
        }

        public Builder setConnectionRetryDelayInSeconds(Object value) {
            return put("ConnectionRetryDelayInSeconds", value);
        }

        public Builder setMeasurementsIntervalInMs(Object value) {
            return put("MeasurementsIntervalInMs", value);
        }

        public Builder setShouldProbeRTTWithPings(Object value) {
            return put("ShouldProbeRTTWithPings", value);
        }

        public Builder setUseSSLFactory(Object value) {
            return put("UseSSLFactory", value);
        }

        public Builder setSpeedTestPayloadSize(Object value) {
            return put("SpeedTestPayloadSize", value);
        }

        public Builder setSpeedTestPayloadChunkSize(Object value) {
            return put("SpeedTestPayloadChunkSize", value);
        }

        public Builder setSpeedTestWaitResponseTimeoutInSeconds(Object value) {
            return put("SpeedTestWaitResponseTimeoutInSeconds", value);
        }

        public Builder setSpeedTestMinimumBandwidthThreshold(Object value) {
            return put("SpeedTestMinimumBandwidthThreshold", value);
        }

        public Builder setSpeedTestRetryMaxCount(Object value) {
            return put("SpeedTestRetryMaxCount", value);
        }

        public Builder setSpeedTestRetryTimeDelay(Object value) {
            return put("SpeedTestRetryTimeDelay", value);
        }

        public Builder setSpeedTestDisable(Object value) {
            return put("SpeedTestDisable", value);
        }

        public Builder setUse1RTTConnectionSetup(Object value) {
            return put("Use1RTTConnectionSetup", value);
        }

        public Builder setABRConfigAsString(Object value) {
            return put("ABRConfigAsString", value);
        }

        public Builder setNetworkLagStopThreshold(Object value) {
            return put("NetworkLagStopThreshold", value);
        }

        public Builder setNetworkLagResumeThreshold(Object value) {
            return put("NetworkLagResumeThreshold", value);
        }

        public Builder setNetworkLagWeakThreshold(Object value) {
            return put("NetworkLagWeakThreshold", value);
        }

        public Builder setNetworkLagAdaptiveDropWeakEnterThreshold(Object value) {
            return put("NetworkLagAdaptiveDropWeakEnterThreshold", value);
        }

        public Builder setNetworkLagAdaptiveDropWeakRecoverThreshold(Object value) {
            return put("NetworkLagAdaptiveDropWeakRecoverThreshold", value);
        }

        public Builder setNetworkLagResumeFromWeakThreshold(Object value) {
            return put("NetworkLagResumeFromWeakThreshold", value);
        }

        public Builder setOfflineStreaming(Object value) {
            return put("OfflineStreaming", value);
        }

        public Builder setPersistentCacheDir(Object value) {
            return put("PersistentCacheDir", value);
        }
    }
}
