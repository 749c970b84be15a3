/*
 * Implements EncoderConfig by forwarding each call unchanged to the EncoderConfig given to the
 * constructor, adding no caching or defaults of its own. Every value is fetched from the wrapped
 * object at the moment of the call. Most methods are final; the ones that are not can be
 * overridden in a subclass to replace single settings while the rest still pass through.
 */
package app.selfupdate;

import java.util.List;

public class StreamConfigDelegate implements EncoderConfig {

    /**
     * The only field; the constructor does not reject null, and any forwarded call on a null
     * delegate throws NullPointerException.
     */
    private final EncoderConfig delegate;

    public StreamConfigDelegate(EncoderConfig encoderConfig) {
        // Stored as given, with no copy or validation.
        this.delegate = encoderConfig;
    }

    @Override
    public final boolean isAutoReconnectEnabled() {
        // Every method follows this pattern: the wrapped result is returned as is, with no caching
        // or conversion.
        return delegate.isAutoReconnectEnabled();
    }

    @Override
    public final boolean isClientCounterEnabled() {
        // RtmpLiveStreamer passes this to setEnableClientCounter on each config rebuild.
        return delegate.isClientCounterEnabled();
    }

    @Override
    public final boolean isPacketLogEnabled() {
        return delegate.isPacketLogEnabled();
    }

    @Override
    public final boolean isEnforceFrameWithTrack() {
        return delegate.isEnforceFrameWithTrack();
    }

    @Override
    public final boolean isExcludeNotSentBytesFromThroughput() {
        return delegate.isExcludeNotSentBytesFromThroughput();
    }

    @Override
    public final int getAbrWarmupIntervalMs() {
        // ABR warmup and step sizes are forwarded separately; nothing here clamps them or relates
        // the increase step to the decrease step.
        return delegate.getAbrWarmupIntervalMs();
    }

    @Override
    public final int getAbrMaxIncreaseStep() {
        return delegate.getAbrMaxIncreaseStep();
    }

    @Override
    public final int getAbrMaxDecreaseStep() {
        return delegate.getAbrMaxDecreaseStep();
    }

    @Override
    public final int getAbrMinSampleCount() {
        return delegate.getAbrMinSampleCount();
    }

    @Override
    public final int getAbrStatisticsWindowSize() {
        // RtmpLiveStreamer passes this to setAbrStatisticsWindowSize each time it rebuilds its
        // config.
        return delegate.getAbrStatisticsWindowSize();
    }

    @Override
    public final boolean isAbrUseRemoteThroughput() {
        return delegate.isAbrUseRemoteThroughput();
    }

    @Override
    public final boolean isAdaptiveThresholdEnabled() {
        return delegate.isAdaptiveThresholdEnabled();
    }

    @Override
    public final double getAdaptiveThresholdKDown() {
        // The K up and K down pair reaches the adaptive-threshold setters in RtmpLiveStreamer;
        // this class does not relate the two values.
        return delegate.getAdaptiveThresholdKDown();
    }

    @Override
    public final double getAdaptiveThresholdKUp() {
        return delegate.getAdaptiveThresholdKUp();
    }

    @Override
    public final int getTransportSendBufferSize() {
        // No bounds check: whatever the delegate returns, zero or negative included, is passed on.
        return delegate.getTransportSendBufferSize();
    }

    @Override
    public final int getTransportReceiveBufferSize() {
        return delegate.getTransportReceiveBufferSize();
    }

    @Override
    public final int getTransportMaxPacketSize() {
        return delegate.getTransportMaxPacketSize();
    }

    @Override
    public final int getTransportMinPacketSize() {
        return delegate.getTransportMinPacketSize();
    }

    /**
     * Not final, so a subclass may override the high watermark alone while getQueueLowWatermark
     * stays final; nothing here keeps the two in order.
     */
    @Override
    public int getQueueHighWatermark() {
        return delegate.getQueueHighWatermark();
    }

    @Override
    public final int getQueueLowWatermark() {
        return delegate.getQueueLowWatermark();
    }

    @Override
    public final double getCopaLatencyFactor() {
        return delegate.getCopaLatencyFactor();
    }

    @Override
    public boolean isDropBitrateOnLowFeedback() {
        // Overridable; RtmpLiveStreamer reads it for setDropBitrateOnLowFeedback.
        return delegate.isDropBitrateOnLowFeedback();
    }

    @Override
    public final List getRequestList() {
        // Returns the delegate's list object itself with no copy made here, and the raw List type
        // leaves its element type unchecked.
        return delegate.getRequestList();
    }

    @Override
    public final boolean isTrackingEnabled() {
        // Tracking settings are forwarded one by one; this class does not check that interval,
        // timeout, sample rate or batch size agree with each other.
        return delegate.isTrackingEnabled();
    }

    @Override
    public final long getTrackingIntervalMs() {
        return delegate.getTrackingIntervalMs();
    }

    @Override
    public final long getTrackingTimeoutMs() {
        return delegate.getTrackingTimeoutMs();
    }

    @Override
    public final boolean isTrackingVerbose() {
        return delegate.isTrackingVerbose();
    }

    @Override
    public final int getTrackingMaxEntries() {
        return delegate.getTrackingMaxEntries();
    }

    @Override
    public final boolean isTrackingSampled() {
        return delegate.isTrackingSampled();
    }

    @Override
    public final int getTrackingSampleRate() {
        return delegate.getTrackingSampleRate();
    }

    @Override
    public final int getTrackingBatchSize() {
        return delegate.getTrackingBatchSize();
    }

    @Override
    public final String getTrackingTag() {
        // The tag string is passed on as is, null included.
        return delegate.getTrackingTag();
    }

    @Override
    public final int getTrackingRetryCount() {
        return delegate.getTrackingRetryCount();
    }

    @Override
    public final boolean isEnableH265() {
        return delegate.isEnableH265();
    }

    @Override
    public boolean isVideoProtocolEnabled() {
        // Overridable; RtmpLiveStreamer caches this once in its constructor, where it selects the
        // source of the speed-test settings and the AbrState it logs.
        return delegate.isVideoProtocolEnabled();
    }

    @Override
    public int getKeyFrameInterval() {
        return delegate.getKeyFrameInterval();
    }

    @Override
    public final int getIncreaseBitrateAboveLastKnownGoodBitrate() {
        return delegate.getIncreaseBitrateAboveLastKnownGoodBitrate();
    }

    @Override
    public final int getIncreaseBitrateProbingIntervalMs() {
        return delegate.getIncreaseBitrateProbingIntervalMs();
    }

    @Override
    public final long getLogIntervalMs() {
        return delegate.getLogIntervalMs();
    }

    @Override
    public boolean isMetricsLoggingEnabled() {
        return delegate.isMetricsLoggingEnabled();
    }

    @Override
    public int getMaxBitrateOnWifi() {
        // RtmpLiveStreamer caches this once, so a later change in the delegate does not reach an
        // existing streamer.
        return delegate.getMaxBitrateOnWifi();
    }

    @Override
    public int getMaxBitrateOverride() {
        // Overridable; RtmpLiveStreamer stores a non-positive result, from here or from
        // getMinBitrateOverride, as -1.
        return delegate.getMaxBitrateOverride();
    }

    @Override
    public int getMaxConsecutiveFailedLookups() {
        return delegate.getMaxConsecutiveFailedLookups();
    }

    @Override
    public int getMaxFramesWrittenPerLoop() {
        return delegate.getMaxFramesWrittenPerLoop();
    }

    @Override
    public final int getMaxQuicPktWrittenPerLoop() {
        return delegate.getMaxQuicPktWrittenPerLoop();
    }

    @Override
    public int getMaxVideoDurationInApplicationQueueMs() {
        return delegate.getMaxVideoDurationInApplicationQueueMs();
    }

    @Override
    public int getMinBitrateOverride() {
        return delegate.getMinBitrateOverride();
    }

    @Override
    public int getMinBytesLimitTransportWrite() {
        return delegate.getMinBytesLimitTransportWrite();
    }

    @Override
    public final int getMinDecreaseBitrateForLargeQueue() {
        return delegate.getMinDecreaseBitrateForLargeQueue();
    }

    @Override
    public int getMinFramesLimitTransportWrite() {
        return delegate.getMinFramesLimitTransportWrite();
    }

    @Override
    public double getMinPacketFeedbackRatio() {
        return delegate.getMinPacketFeedbackRatio();
    }

    @Override
    public int getMinPacketSendRate() {
        return delegate.getMinPacketSendRate();
    }

    @Override
    public String getNetworkProfile() {
        return delegate.getNetworkProfile();
    }

    @Override
    public final int getOveruseDetectorInitialThresholdUs() {
        return delegate.getOveruseDetectorInitialThresholdUs();
    }

    @Override
    public final int getOveruseDetectorOverusingTimeThresholdUs() {
        return delegate.getOveruseDetectorOverusingTimeThresholdUs();
    }

    @Override
    public final long getReconnectWindowMs() {
        return delegate.getReconnectWindowMs();
    }

    @Override
    public int getRequestListSize() {
        // Forwarded independently of getRequestList, so it is not derived from that list's size.
        return delegate.getRequestListSize();
    }

    @Override
    public final double getResolutionScaleLow() {
        // The low, medium and high scales and the step count are forwarded separately; no ordering
        // between them is enforced here.
        return delegate.getResolutionScaleLow();
    }

    @Override
    public final double getResolutionScaleMedium() {
        return delegate.getResolutionScaleMedium();
    }

    @Override
    public final double getResolutionScaleHigh() {
        return delegate.getResolutionScaleHigh();
    }

    @Override
    public final int getResolutionStepCount() {
        return delegate.getResolutionStepCount();
    }

    @Override
    public int getStartingBitrateOverride() {
        // Unlike the max and min overrides, RtmpLiveStreamer passes this one to the builder
        // without mapping non-positive values to -1.
        return delegate.getStartingBitrateOverride();
    }

    @Override
    public final int getTimeSinceLastBitrateIncreaseThresholdMs() {
        return delegate.getTimeSinceLastBitrateIncreaseThresholdMs();
    }

    @Override
    public final int getSendTimeoutMs() {
        return delegate.getSendTimeoutMs();
    }

    @Override
    public boolean isUseQuicFastWriter() {
        return delegate.isUseQuicFastWriter();
    }

    @Override
    public int getAudioFrameCancellationMode() {
        return delegate.getAudioFrameCancellationMode();
    }

    @Override
    public int getAudioFrameCancellationSenderDelayMs() {
        return delegate.getAudioFrameCancellationSenderDelayMs();
    }

    @Override
    public int getVideoProtocolLatencyMs() {
        // RtmpLiveStreamer caches this once and sends it to both the builder and the protocol
        // factory provider.
        return delegate.getVideoProtocolLatencyMs();
    }

    @Override
    public final boolean isCancelSpeedTestOnStart() {
        return delegate.isCancelSpeedTestOnStart();
    }

    @Override
    public final int getConnectTimeoutMs() {
        return delegate.getConnectTimeoutMs();
    }

    @Override
    public boolean isQuicEnabled() {
        return delegate.isQuicEnabled();
    }

    @Override
    public final boolean isVideoProtocolQuicClientTracing() {
        return delegate.isVideoProtocolQuicClientTracing();
    }

    @Override
    public final boolean isQuicPacingEnabled() {
        return delegate.isQuicPacingEnabled();
    }

    @Override
    public final boolean isQuicTcpRacingEnabled() {
        return delegate.isQuicTcpRacingEnabled();
    }

    @Override
    public final boolean isFbvpFastReconnect() {
        return delegate.isFbvpFastReconnect();
    }

    @Override
    public final boolean isQuicAllowed() {
        // RtmpLiveStreamer stores this result in its tlsEnabled field, which goes only to the
        // protocol factory provider.
        return delegate.isQuicAllowed();
    }

    @Override
    public String getQuicCongestionControlType() {
        return delegate.getQuicCongestionControlType();
    }

    @Override
    public int getQuicIdleTimeoutSec() {
        return delegate.getQuicIdleTimeoutSec();
    }

    @Override
    public final boolean isQuicPartialReliabilityEnabled() {
        return delegate.isQuicPartialReliabilityEnabled();
    }

    @Override
    public final int getVideoProtocolQuicSocketDrainTimeoutMs() {
        return delegate.getVideoProtocolQuicSocketDrainTimeoutMs();
    }

    @Override
    public int getQuicStreamConfig() {
        return delegate.getQuicStreamConfig();
    }

    @Override
    public boolean isVideoFrameFlag() {
        // RtmpLiveStreamer reads this as its disableSpeedTest value, applied only when the video
        // protocol is enabled.
        return delegate.isVideoFrameFlag();
    }

    @Override
    public final int getSpeedTestPayloadSizeInBytes() {
        // Takes effect in RtmpLiveStreamer only on the video-protocol path, where it overrides the
        // StreamingConfig payload size; the timeout below follows the same rule.
        return delegate.getSpeedTestPayloadSizeInBytes();
    }

    @Override
    public final int getSpeedTestPayloadTimeoutInSeconds() {
        return delegate.getSpeedTestPayloadTimeoutInSeconds();
    }

    @Override
    public final int getTcpConnectDelayMs() {
        return delegate.getTcpConnectDelayMs();
    }

    @Override
    public final boolean isUseEdgeTeeForTcp() {
        return delegate.isUseEdgeTeeForTcp();
    }

    @Override
    public final boolean isCacheDirEnabled() {
        // RtmpLiveStreamer sets the app cache directory only when this is true and it was given a
        // non-null Context.
        return delegate.isCacheDirEnabled();
    }

    @Override
    public final boolean isUseTransportHeader() {
        return delegate.isUseTransportHeader();
    }

    @Override
    public int getVideoFrameCancellationMode() {
        return delegate.getVideoFrameCancellationMode();
    }

    @Override
    public final int getVideoFrameCancellationSenderDelayMs() {
        return delegate.getVideoFrameCancellationSenderDelayMs();
    }

    @Override
    public boolean isExperimentalAbrEnabled() {
        // RtmpLiveStreamer caches this and passes it to the protocol factory provider, apart from
        // isUseExperimentalAbrAlgorithm, which goes to the builder.
        return delegate.isExperimentalAbrEnabled();
    }

    @Override
    public final boolean isWaitForSpeedTest() {
        return delegate.isWaitForSpeedTest();
    }

    @Override
    public boolean isStreamRetryEnabled() {
        return delegate.isStreamRetryEnabled();
    }

    @Override
    public final boolean isRetryOnTimeoutEnabled() {
        return delegate.isRetryOnTimeoutEnabled();
    }

    @Override
    public final boolean isStreamResumeEnabled() {
        return delegate.isStreamResumeEnabled();
    }

    @Override
    public boolean isBackgroundStreamingEnabled() {
        // Overridable, so a subclass can change this setting while the neighbouring final ones
        // still come from the delegate.
        return delegate.isBackgroundStreamingEnabled();
    }

    @Override
    public final boolean isNetworkMonitoringEnabled() {
        return delegate.isNetworkMonitoringEnabled();
    }

    @Override
    public final boolean shouldSendPings() {
        return delegate.shouldSendPings();
    }

    @Override
    public final int getPingIntervalMs() {
        return delegate.getPingIntervalMs();
    }

    @Override
    public final boolean shouldSendKeepAlive() {
        return delegate.shouldSendKeepAlive();
    }

    @Override
    public final boolean shouldReconnectOnError() {
        return delegate.shouldReconnectOnError();
    }

    @Override
    public final boolean useAdaptiveFps() {
        return delegate.useAdaptiveFps();
    }

    @Override
    public final boolean useAdaptiveResolution() {
        return delegate.useAdaptiveResolution();
    }

    @Override
    public final boolean isUseExperimentalAbrAlgorithm() {
        return delegate.isUseExperimentalAbrAlgorithm();
    }

    @Override
    public final boolean useFrameDropping() {
        return delegate.useFrameDropping();
    }

    @Override
    public final boolean useHardwareEncoder() {
        return delegate.useHardwareEncoder();
    }

    @Override
    public final boolean useLatencyProbes() {
        return delegate.useLatencyProbes();
    }

    @Override
    public boolean isLowLatencyMode() {
        // RtmpLiveStreamer applies this through setLowLatencyMode on each config rebuild.
        return delegate.isLowLatencyMode();
    }
}
