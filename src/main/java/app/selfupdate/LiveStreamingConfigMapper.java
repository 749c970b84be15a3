/*
 * Turns a StreamingConfig into a LiveStreamingConfig.Builder for the streaming client, choosing
 * between alternatives by three flags fixed at construction. apply casts its argument and passes
 * it to toLiveStreamingConfigBuilder. That method picks the normal or adaptive video config, may
 * force the encoder profile to baseline, and copies the audio and live trace settings. It then
 * selects one publish URL and copies each optional network, queue, speed test and lag setting only
 * when it is non-null. The returned builder is not yet built, so callers can still change it
 * before building.
 */
package app.selfupdate;

import com.facebook.mediastreaming.client.livestreaming.config.LiveStreamingConfig;
import com.google.common.base.Function;

public class LiveStreamingConfigMapper implements Function {
    /**
     * When true, adaptiveVideoConfig is used instead of videoConfig, and the top-level
     * audioBitRate instead of audioConfig.bitRate.
     */
    public final boolean useAdaptiveVideo;
    /**
     * When true the publish URL comes from publishUrl, when false from fbliveUrl, with no fallback
     * to the other field if the chosen one is null.
     */
    public final boolean usePublishUrl;
    /**
     * When false, the video profile of a pass-through stream is replaced with baseline before
     * mapping.
     */
    public final boolean allowHighProfile;

    public LiveStreamingConfigMapper(boolean useAdaptiveVideo, boolean usePublishUrl, boolean allowHighProfile) {
        this.useAdaptiveVideo = useAdaptiveVideo;
        this.usePublishUrl = usePublishUrl;
        this.allowHighProfile = allowHighProfile;
    }

    /**
     * The argument must be a StreamingConfig or a ClassCastException is thrown, and a null
     * argument fails with NullPointerException when broadcastId is read; the result is an unbuilt
     * LiveStreamingConfig.Builder.
     */
    @Override
    public final Object apply(Object config) {
        // Subclass dispatch merged into the base class
        return !(this instanceof ExtendedLiveStreamingConfigMapper) ? toLiveStreamingConfigBuilder((StreamingConfig) config) : ((ExtendedLiveStreamingConfigMapper) this).toLiveStreamingConfigBuilder((StreamingConfig) config);
    }

    /**
     * Each call creates a fresh builder, and its setters are called only for values that exist, so
     * any setting left null keeps whatever default the builder has.
     */
    public LiveStreamingConfig.Builder toLiveStreamingConfigBuilder(StreamingConfig streamingConfig) {
        // broadcastId must be decimal long text: Long.parseLong throws NumberFormatException for
        // null, empty or non-numeric input, so the whole mapping fails before any setting is
        // copied; for example "12345" becomes 12345L.
        LiveStreamingConfig.Builder liveStreamingConfig$Builder = new LiveStreamingConfig.Builder(Long.parseLong(streamingConfig.broadcastId));
        // The chosen config may be null; the video block below is then skipped, and the keyframe
        // interval is the only video setting applied.
        StreamVideoConfig streamVideoConfig = this.useAdaptiveVideo ? streamingConfig.adaptiveVideoConfig : streamingConfig.videoConfig;
        // Pass-through streams fall back to the baseline profile unless high profile is allowed
        if (!(streamVideoConfig == null || !streamingConfig.passThruEnabled || this.allowHighProfile)) {
            // Only the local variable is reassigned to the rewritten config; the field on
            // streamingConfig is final and keeps referring to the original object.
            StreamVideoConfigBuilder streamVideoConfigBuilder = new StreamVideoConfigBuilder(streamVideoConfig);
            streamVideoConfigBuilder.profile = "baseline";
            streamVideoConfig = new StreamVideoConfig(streamVideoConfigBuilder);
        }
        if (streamVideoConfig != null) {
            // Only a profile equal to "high", ignoring case, selects VideoProfile.HIGH; null or
            // any other text, such as "main", gives BASELINE, so a pass-through stream with
            // allowHighProfile false always ends up at BASELINE.
            VideoProfile videoProfile = (streamVideoConfig.profile == null || !streamVideoConfig.profile.equalsIgnoreCase("high")) ? VideoProfile.BASELINE : VideoProfile.HIGH;
            liveStreamingConfig$Builder.setVideoWidth(streamVideoConfig.width);
            liveStreamingConfig$Builder.setVideoHeight(streamVideoConfig.height);
            liveStreamingConfig$Builder.setVideoBitrate(streamVideoConfig.bitRate);
            liveStreamingConfig$Builder.setVideoFps(streamVideoConfig.fps);
            liveStreamingConfig$Builder.setVideoEncoderProfile(videoProfile.mValue);
        }
        // Fixed at 2 and set even when no video config was chosen; no field of StreamingConfig
        // changes it.
        liveStreamingConfig$Builder.setVideoKeyframeInterval(2);
        if (streamingConfig.audioConfig != null) {
            // Other audio values always come from audioConfig, and nothing audio-related is set
            // when audioConfig is null, even in adaptive mode where audioBitRate itself is
            // present.
            liveStreamingConfig$Builder.setAudioBitRate(this.useAdaptiveVideo ? streamingConfig.audioBitRate : streamingConfig.audioConfig.bitRate);
            liveStreamingConfig$Builder.setAudioSampleRate(streamingConfig.audioConfig.sampleRate);
            liveStreamingConfig$Builder.setAudioChannels(streamingConfig.audioConfig.channels);
            liveStreamingConfig$Builder.setAudioEncoderProfile(streamingConfig.audioConfig.encoderProfile);
        }
        // Every StreamingConfig holds a non-null liveTraceConfig, because its constructor
        // substitutes a disabled one, so the three trace settings are set on each call.
        if (streamingConfig.liveTraceConfig != null) {
            liveStreamingConfig$Builder.setLiveTraceEnabled(streamingConfig.liveTraceConfig.enabled);
            liveStreamingConfig$Builder.setLiveTraceSampleIntervalInSeconds(streamingConfig.liveTraceConfig.sampleIntervalInSeconds);
            liveStreamingConfig$Builder.setLiveTraceSamplingSource(streamingConfig.liveTraceConfig.samplingSource);
        }
        // Only one source is consulted, picked by usePublishUrl: with usePublishUrl false,
        // fbliveUrl null and publishUrl set, no publish URL is set at all.
        if (!this.usePublishUrl && streamingConfig.fbliveUrl != null) {
            liveStreamingConfig$Builder.setPublishURL(streamingConfig.fbliveUrl);
        } else if (this.usePublishUrl && streamingConfig.publishUrl != null) {
            liveStreamingConfig$Builder.setPublishURL(streamingConfig.publishUrl);
        }
        // From here on each optional setting is copied only when present, so absent values fall
        // back to the builder defaults rather than to zero or false.
        if (streamingConfig.fbliveQuicPublishUrl != null) {
            liveStreamingConfig$Builder.setPublishQuicURL(streamingConfig.fbliveQuicPublishUrl);
        }
        if (streamingConfig.fbliveTransportHeaderBase64 != null) {
            // The client's connection token comes from the transport header field, not from
            // StreamingConfig.connectionToken.
            liveStreamingConfig$Builder.setConnectionToken(streamingConfig.fbliveTransportHeaderBase64);
        }
        if (streamingConfig.videoAllowBFrames != null) {
            liveStreamingConfig$Builder.setVideoAllowBFrames(streamingConfig.videoAllowBFrames);
        }
        if (streamingConfig.sendCheckTimeoutMs != null) {
            liveStreamingConfig$Builder.setSendCheckTimeoutMsec(streamingConfig.sendCheckTimeoutMs);
        }
        if (streamingConfig.queueCapacityInBytes != null) {
            liveStreamingConfig$Builder.setQueueCapacityInBytes(streamingConfig.queueCapacityInBytes);
        }
        if (streamingConfig.queueVideoCapacityInSeconds != null) {
            liveStreamingConfig$Builder.setQueueVideoCapacityInSeconds(streamingConfig.queueVideoCapacityInSeconds);
        }
        if (streamingConfig.percentageOfCapacityToDrop != null) {
            liveStreamingConfig$Builder.setPercentageOfCapacityToDrop(streamingConfig.percentageOfCapacityToDrop);
        }
        if (streamingConfig.connectionRetryCount != null) {
            liveStreamingConfig$Builder.setConnectionRetryCount(streamingConfig.connectionRetryCount);
        }
        if (streamingConfig.connectionRetryDelayInSeconds != null) {
            liveStreamingConfig$Builder.setConnectionRetryDelayInSeconds(streamingConfig.connectionRetryDelayInSeconds);
        }
        if (streamingConfig.measurementsIntervalInMs != null) {
            liveStreamingConfig$Builder.setMeasurementsIntervalInMs(streamingConfig.measurementsIntervalInMs);
        }
        if (streamingConfig.shouldProbeRttWithPings != null) {
            liveStreamingConfig$Builder.setShouldProbeRTTWithPings(streamingConfig.shouldProbeRttWithPings);
        }
        if (streamingConfig.useSslFactory != null) {
            liveStreamingConfig$Builder.setUseSSLFactory(streamingConfig.useSslFactory);
        }
        if (streamingConfig.speedTestPayloadSize != null) {
            liveStreamingConfig$Builder.setSpeedTestPayloadSize(streamingConfig.speedTestPayloadSize);
        }
        if (streamingConfig.speedTestPayloadChunkSize != null) {
            liveStreamingConfig$Builder.setSpeedTestPayloadChunkSize(streamingConfig.speedTestPayloadChunkSize);
        }
        if (streamingConfig.speedTestWaitResponseTimeoutInSeconds != null) {
            liveStreamingConfig$Builder.setSpeedTestWaitResponseTimeoutInSeconds(streamingConfig.speedTestWaitResponseTimeoutInSeconds);
        }
        if (streamingConfig.speedTestMinimumBandwidthThreshold != null) {
            liveStreamingConfig$Builder.setSpeedTestMinimumBandwidthThreshold(streamingConfig.speedTestMinimumBandwidthThreshold);
        }
        if (streamingConfig.speedTestRetryMaxCount != null) {
            liveStreamingConfig$Builder.setSpeedTestRetryMaxCount(streamingConfig.speedTestRetryMaxCount);
        }
        if (streamingConfig.speedTestRetryTimeDelay != null) {
            liveStreamingConfig$Builder.setSpeedTestRetryTimeDelay(streamingConfig.speedTestRetryTimeDelay);
        }
        if (streamingConfig.speedTestDisabled != null) {
            liveStreamingConfig$Builder.setSpeedTestDisable(streamingConfig.speedTestDisabled);
        }
        if (streamingConfig.use1RttConnectionSetup != null) {
            liveStreamingConfig$Builder.setUse1RTTConnectionSetup(streamingConfig.use1RttConnectionSetup);
        }
        if (streamingConfig.adaptiveBitrateConfig != null) {
            // The adaptive bitrate config is handed over as an unparsed string.
            liveStreamingConfig$Builder.setABRConfigAsString(streamingConfig.adaptiveBitrateConfig);
        }
        if (streamingConfig.networkLagStopThreshold != null) {
            liveStreamingConfig$Builder.setNetworkLagStopThreshold(streamingConfig.networkLagStopThreshold);
        }
        if (streamingConfig.networkLagResumeThreshold != null) {
            liveStreamingConfig$Builder.setNetworkLagResumeThreshold(streamingConfig.networkLagResumeThreshold);
        }
        if (streamingConfig.networkLagWeakThreshold != null) {
            liveStreamingConfig$Builder.setNetworkLagWeakThreshold(streamingConfig.networkLagWeakThreshold);
        }
        if (streamingConfig.kbpsAdaptiveDropWeakEnterThreshold != null) {
            liveStreamingConfig$Builder.setNetworkLagAdaptiveDropWeakEnterThreshold(streamingConfig.kbpsAdaptiveDropWeakEnterThreshold);
        }
        if (streamingConfig.kbpsAdaptiveDropWeakRecoverThreshold != null) {
            liveStreamingConfig$Builder.setNetworkLagAdaptiveDropWeakRecoverThreshold(streamingConfig.kbpsAdaptiveDropWeakRecoverThreshold);
        }
        if (streamingConfig.networkLagResumeFromWeakThreshold != null) {
            liveStreamingConfig$Builder.setNetworkLagResumeFromWeakThreshold(streamingConfig.networkLagResumeFromWeakThreshold);
        }
        return liveStreamingConfig$Builder;
    }
}
