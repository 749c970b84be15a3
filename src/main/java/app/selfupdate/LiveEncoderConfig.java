/*
 * Serves live streaming encoder and transport settings by reading each one from an app config
 * store on every call, with no caching, so a changed stored value shows on the next read. Every
 * getter passes a fixed key and a default to one of the helpers. Each typed helper turns its
 * default into text, asks the store through text, and parses whatever text comes back. The store
 * is looked up once in the constructor and kept for the object's life.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The live stream settings the app ships, read from the config store by name when asked: each
 * setting's key is "live_" and its name ("live_send_timeout_ms"), a setting that was never set
 * answers its default. The request list is a comma-separated value.
 */
public final class LiveEncoderConfig implements EncoderConfig {
    /**
     * Looked up once, never replaced, and shared by every getter.
     */
    private final AppConfigStore store;

    public LiveEncoderConfig(Injector injector) {
        // The cast throws ClassCastException here, at construction, if the lookup yields another
        // type, rather than at the first read.
        this.store = (AppConfigStore) ServiceLocator.lookup(-1, 9875, injector);
    }

    /**
     * This is the only call to the store; whether an unset key answers the default depends on the
     * store's getText.
     */
    private String text(String name, String defaultValue) {
        return store.getText(name, defaultValue);
    }

    private boolean flag(String name, boolean defaultValue) {
        // Boolean.parseBoolean accepts true in any case and answers false for everything else,
        // null included. Stored "TRUE" reads true, while "yes" or " true" read false, and it never
        // throws.
        return Boolean.parseBoolean(text(name, String.valueOf(defaultValue)));
    }

    private int number(String name, int defaultValue) {
        // Integer.parseInt accepts no spaces, decimals or overflow: stored "12" gives 12, but "
        // 12", "2.5" or "3000000000" throw NumberFormatException out of the getter. The default
        // round-trips: 600 becomes "600" and parses back to 600.
        return Integer.parseInt(text(name, String.valueOf(defaultValue)));
    }

    private long longNumber(String name, long defaultValue) {
        // Parsing is as strict as in number but covers the long range, so "3000000000" parses here
        // while it would throw in number.
        return Long.parseLong(text(name, String.valueOf(defaultValue)));
    }

    private double decimal(String name, double defaultValue) {
        // Double.parseDouble trims surrounding whitespace and accepts forms such as "1e-3". The
        // default 0.039 becomes "0.039" and reads back as the same double.
        return Double.parseDouble(text(name, String.valueOf(defaultValue)));
    }

    @Override
    public boolean isAutoReconnectEnabled() {
        // One of four flags that default to true, along with the hardware encoder, drop-oldest and
        // publish URL flags. Any stored text other than true turns it off.
        return flag("live_auto_reconnect_enabled", true);
    }

    @Override
    public boolean isClientCounterEnabled() {
        return flag("live_client_counter_enabled", false);
    }

    @Override
    public boolean isPacketLogEnabled() {
        return flag("live_packet_log_enabled", false);
    }

    @Override
    public boolean isEnforceFrameWithTrack() {
        return flag("live_enforce_frame_with_track", false);
    }

    @Override
    public boolean isExcludeNotSentBytesFromThroughput() {
        return flag("live_exclude_not_sent_bytes_from_throughput", false);
    }

    @Override
    public int getAbrWarmupIntervalMs() {
        // The abr step, sample and warm-up settings all default to 0. The parsed value is returned
        // with no range check, so negative stored numbers come through.
        return number("live_abr_warmup_interval_ms", 0);
    }

    @Override
    public int getAbrMaxIncreaseStep() {
        return number("live_abr_max_increase_step", 0);
    }

    @Override
    public int getAbrMaxDecreaseStep() {
        return number("live_abr_max_decrease_step", 0);
    }

    @Override
    public int getAbrMinSampleCount() {
        return number("live_abr_min_sample_count", 0);
    }

    @Override
    public int getAbrStatisticsWindowSize() {
        // Defaults to 10, the same default as getRequestListSize and getBufferLimit, but each is
        // read under its own key.
        return number("live_abr_statistics_window_size", 10);
    }

    @Override
    public boolean isAbrUseRemoteThroughput() {
        return flag("live_abr_use_remote_throughput", false);
    }

    @Override
    public boolean isAdaptiveThresholdEnabled() {
        return flag("live_adaptive_threshold_enabled", false);
    }

    @Override
    public double getAdaptiveThresholdKDown() {
        // The down and up factors are separate keys; the default down factor of 0.039 is about 4.5
        // times the default up factor of 0.0087.
        return decimal("live_adaptive_threshold_k_down", 0.039);
    }

    @Override
    public double getAdaptiveThresholdKUp() {
        return decimal("live_adaptive_threshold_k_up", 0.0087);
    }

    @Override
    public int getTransportSendBufferSize() {
        return number("live_transport_send_buffer_size", 0);
    }

    @Override
    public int getTransportReceiveBufferSize() {
        return number("live_transport_receive_buffer_size", 0);
    }

    @Override
    public int getTransportMaxPacketSize() {
        return number("live_transport_max_packet_size", 0);
    }

    @Override
    public int getTransportMinPacketSize() {
        return number("live_transport_min_packet_size", 0);
    }

    @Override
    public int getQueueHighWatermark() {
        // The high and low watermarks are read separately, so nothing here keeps the high mark
        // (600 by default) above the low mark (200 by default).
        return number("live_queue_high_watermark", 600);
    }

    @Override
    public int getQueueLowWatermark() {
        return number("live_queue_low_watermark", 200);
    }

    @Override
    public double getCopaLatencyFactor() {
        return decimal("live_copa_latency_factor", 0.05);
    }

    @Override
    public boolean isDropBitrateOnLowFeedback() {
        return flag("live_drop_bitrate_on_low_feedback", false);
    }

    @Override
    public List getRequestList() {
        // Asks with an empty default, so an empty answer yields an empty list rather than a list
        // holding one empty string.
        String value = text("live_request_list", "");
        // split drops trailing empty strings and keeps spaces: "a, b," gives [a, " b"] and ",a"
        // gives ["", a]. Each call returns a new mutable list, so one caller's changes don't reach
        // another.
        return value.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    @Override
    public boolean isTrackingEnabled() {
        return flag("live_tracking_enabled", false);
    }

    @Override
    public long getTrackingIntervalMs() {
        // The tracking interval and timeout default to 0 and are parsed as longs, so stored values
        // beyond the int range are accepted.
        return longNumber("live_tracking_interval_ms", 0);
    }

    @Override
    public long getTrackingTimeoutMs() {
        return longNumber("live_tracking_timeout_ms", 0);
    }

    @Override
    public boolean isTrackingVerbose() {
        return flag("live_tracking_verbose", false);
    }

    @Override
    public int getTrackingMaxEntries() {
        return number("live_tracking_max_entries", 0);
    }

    @Override
    public boolean isTrackingSampled() {
        return flag("live_tracking_sampled", false);
    }

    @Override
    public int getTrackingSampleRate() {
        return number("live_tracking_sample_rate", 0);
    }

    @Override
    public int getTrackingBatchSize() {
        return number("live_tracking_batch_size", 0);
    }

    @Override
    public String getTrackingTag() {
        // Text settings are returned unparsed, so any stored string, the empty string included,
        // passes through unchanged.
        return text("live_tracking_tag", "live");
    }

    @Override
    public int getTrackingRetryCount() {
        return number("live_tracking_retry_count", 0);
    }

    @Override
    public boolean isEnableH265() {
        return flag("live_enable_h265", false);
    }

    @Override
    public boolean isVideoProtocolEnabled() {
        return flag("live_video_protocol_enabled", false);
    }

    @Override
    public int getKeyFrameInterval() {
        // Parsed as an int like the other numbers, so a fractional stored value such as "1.5"
        // throws.
        return number("live_key_frame_interval", 2);
    }

    @Override
    public int getIncreaseBitrateAboveLastKnownGoodBitrate() {
        return number("live_increase_bitrate_above_last_known_good_bitrate", 0);
    }

    @Override
    public int getIncreaseBitrateProbingIntervalMs() {
        return number("live_increase_bitrate_probing_interval_ms", 0);
    }

    @Override
    public long getLogIntervalMs() {
        return longNumber("live_log_interval_ms", 10000);
    }

    @Override
    public boolean isMetricsLoggingEnabled() {
        return flag("live_metrics_logging_enabled", false);
    }

    @Override
    public int getMaxBitrateOnWifi() {
        // The bitrate caps and overrides are read independently, so a stored minimum override
        // larger than the maximum override is not caught here.
        return number("live_max_bitrate_on_wifi", 4000);
    }

    @Override
    public int getMaxBitrateOverride() {
        return number("live_max_bitrate_override", 0);
    }

    @Override
    public int getMaxConsecutiveFailedLookups() {
        return number("live_max_consecutive_failed_lookups", 0);
    }

    @Override
    public int getMaxFramesWrittenPerLoop() {
        return number("live_max_frames_written_per_loop", 0);
    }

    @Override
    public int getMaxQuicPktWrittenPerLoop() {
        return number("live_max_quic_pkt_written_per_loop", 0);
    }

    @Override
    public int getMaxVideoDurationInApplicationQueueMs() {
        return number("live_max_video_duration_in_application_queue_ms", 0);
    }

    @Override
    public int getMinBitrateOverride() {
        return number("live_min_bitrate_override", 0);
    }

    @Override
    public int getMinBytesLimitTransportWrite() {
        return number("live_min_bytes_limit_transport_write", 0);
    }

    @Override
    public int getMinDecreaseBitrateForLargeQueue() {
        return number("live_min_decrease_bitrate_for_large_queue", 0);
    }

    @Override
    public int getMinFramesLimitTransportWrite() {
        return number("live_min_frames_limit_transport_write", 0);
    }

    @Override
    public double getMinPacketFeedbackRatio() {
        // Stored "0.5" and ".5" both parse to 0.5; a value outside 0 to 1 is returned as it is.
        return decimal("live_min_packet_feedback_ratio", 0.5);
    }

    @Override
    public int getMinPacketSendRate() {
        return number("live_min_packet_send_rate", 0);
    }

    @Override
    public String getNetworkProfile() {
        return text("live_network_profile", "default");
    }

    @Override
    public int getOveruseDetectorInitialThresholdUs() {
        return number("live_overuse_detector_initial_threshold_us", 0);
    }

    @Override
    public int getOveruseDetectorOverusingTimeThresholdUs() {
        return number("live_overuse_detector_overusing_time_threshold_us", 0);
    }

    @Override
    public long getReconnectWindowMs() {
        return longNumber("live_reconnect_window_ms", 30000);
    }

    @Override
    public int getRequestListSize() {
        return number("live_request_list_size", 10);
    }

    @Override
    public double getResolutionScaleLow() {
        // The low, medium and high scales default to 0.5, 0.75 and 1.0, but their order is not
        // enforced, so stored values can cross.
        return decimal("live_resolution_scale_low", 0.5);
    }

    @Override
    public double getResolutionScaleMedium() {
        return decimal("live_resolution_scale_medium", 0.75);
    }

    @Override
    public double getResolutionScaleHigh() {
        return decimal("live_resolution_scale_high", 1.0);
    }

    @Override
    public int getResolutionStepCount() {
        return number("live_resolution_step_count", 0);
    }

    @Override
    public int getStartingBitrateOverride() {
        // The only numeric default below zero: -1 comes back when the store answers with the
        // default.
        return number("live_starting_bitrate_override", -1);
    }

    @Override
    public int getTimeSinceLastBitrateIncreaseThresholdMs() {
        return number("live_time_since_last_bitrate_increase_threshold_ms", 0);
    }

    @Override
    public int getSendTimeoutMs() {
        // The send and connect timeouts both default to 10000 and are parsed as ints, while the
        // reconnect window (30000) and the log interval (10000) are parsed as longs.
        return number("live_send_timeout_ms", 10000);
    }

    @Override
    public boolean isUseQuicFastWriter() {
        return flag("live_use_quic_fast_writer", false);
    }

    @Override
    public int getAudioFrameCancellationMode() {
        return number("live_audio_frame_cancellation_mode", 0);
    }

    @Override
    public int getAudioFrameCancellationSenderDelayMs() {
        return number("live_audio_frame_cancellation_sender_delay_ms", 0);
    }

    @Override
    public int getVideoProtocolLatencyMs() {
        return number("live_video_protocol_latency_ms", 0);
    }

    @Override
    public boolean isCancelSpeedTestOnStart() {
        return flag("live_cancel_speed_test_on_start", false);
    }

    @Override
    public int getConnectTimeoutMs() {
        return number("live_connect_timeout_ms", 10000);
    }

    @Override
    public boolean isQuicEnabled() {
        return flag("live_quic_enabled", false);
    }

    @Override
    public boolean isVideoProtocolQuicClientTracing() {
        return flag("live_video_protocol_quic_client_tracing", false);
    }

    @Override
    public boolean isQuicPacingEnabled() {
        return flag("live_quic_pacing_enabled", false);
    }

    @Override
    public boolean isQuicTcpRacingEnabled() {
        return flag("live_quic_tcp_racing_enabled", false);
    }

    @Override
    public boolean isFbvpFastReconnect() {
        return flag("live_fbvp_fast_reconnect", false);
    }

    @Override
    public boolean isQuicAllowed() {
        return flag("live_quic_allowed", false);
    }

    @Override
    public String getQuicCongestionControlType() {
        // Returned as stored text with "copa" as the default; nothing here limits the value to
        // known names.
        return text("live_quic_congestion_control_type", "copa");
    }

    @Override
    public int getQuicIdleTimeoutSec() {
        return number("live_quic_idle_timeout_sec", 30);
    }

    @Override
    public boolean isQuicPartialReliabilityEnabled() {
        return flag("live_quic_partial_reliability_enabled", false);
    }

    @Override
    public int getVideoProtocolQuicSocketDrainTimeoutMs() {
        return number("live_video_protocol_quic_socket_drain_timeout_ms", 0);
    }

    @Override
    public int getQuicStreamConfig() {
        return number("live_quic_stream_config", 0);
    }

    @Override
    public boolean isVideoFrameFlag() {
        return flag("live_video_frame_flag", false);
    }

    @Override
    public int getSpeedTestPayloadSizeInBytes() {
        // The payload size default of 500000 is a plain int, so stored sizes up to 2147483647
        // parse and larger ones throw.
        return number("live_speed_test_payload_size_in_bytes", 500000);
    }

    @Override
    public int getSpeedTestPayloadTimeoutInSeconds() {
        return number("live_speed_test_payload_timeout_in_seconds", 5);
    }

    @Override
    public int getTcpConnectDelayMs() {
        return number("live_tcp_connect_delay_ms", 0);
    }

    @Override
    public boolean isUseEdgeTeeForTcp() {
        return flag("live_use_edge_tee_for_tcp", false);
    }

    @Override
    public boolean isCacheDirEnabled() {
        return flag("live_cache_dir_enabled", false);
    }

    @Override
    public boolean isUseTransportHeader() {
        return flag("live_use_transport_header", false);
    }

    @Override
    public int getVideoFrameCancellationMode() {
        return number("live_video_frame_cancellation_mode", 0);
    }

    @Override
    public int getVideoFrameCancellationSenderDelayMs() {
        return number("live_video_frame_cancellation_sender_delay_ms", 0);
    }

    @Override
    public boolean isExperimentalAbrEnabled() {
        return flag("live_experimental_abr_enabled", false);
    }

    @Override
    public boolean isWaitForSpeedTest() {
        return flag("live_wait_for_speed_test", false);
    }

    @Override
    public boolean isStreamRetryEnabled() {
        // The stream retry, timeout retry and resume flags are separate keys that all default to
        // false, and none of them depends on another here.
        return flag("live_stream_retry_enabled", false);
    }

    @Override
    public boolean isRetryOnTimeoutEnabled() {
        return flag("live_retry_on_timeout_enabled", false);
    }

    @Override
    public boolean isStreamResumeEnabled() {
        return flag("live_stream_resume_enabled", false);
    }

    @Override
    public boolean isBackgroundStreamingEnabled() {
        return flag("live_background_streaming_enabled", false);
    }

    @Override
    public boolean isNetworkMonitoringEnabled() {
        return flag("live_network_monitoring_enabled", false);
    }

    @Override
    public boolean shouldSendPings() {
        return flag("live_should_send_pings", false);
    }

    @Override
    public int getPingIntervalMs() {
        // Read even when shouldSendPings answers false, because the two settings are not tied
        // together here.
        return number("live_ping_interval_ms", 5000);
    }

    @Override
    public boolean shouldSendKeepAlive() {
        return flag("live_should_send_keep_alive", false);
    }

    @Override
    public boolean shouldReconnectOnError() {
        return flag("live_should_reconnect_on_error", false);
    }

    @Override
    public boolean useAdaptiveFps() {
        return flag("live_use_adaptive_fps", false);
    }

    @Override
    public boolean useAdaptiveResolution() {
        return flag("live_use_adaptive_resolution", false);
    }

    @Override
    public boolean isUseExperimentalAbrAlgorithm() {
        return flag("live_use_experimental_abr_algorithm", false);
    }

    @Override
    public boolean useFrameDropping() {
        return flag("live_use_frame_dropping", false);
    }

    @Override
    public boolean useHardwareEncoder() {
        // Defaults to true; a stored "false", or any other text, turns the hardware encoder flag
        // off.
        return flag("live_use_hardware_encoder", true);
    }

    @Override
    public boolean useLatencyProbes() {
        return flag("live_use_latency_probes", false);
    }

    @Override
    public boolean isLowLatencyMode() {
        return flag("live_low_latency_mode", false);
    }

    @Override
    public int getBufferLimit() {
        return number("live_buffer_limit", 10);
    }

    @Override
    public String getDvrPath() {
        // Passes null as the default, so an unset path yields whatever the store answers for a
        // null default; text is called with null only here and in getStartMode.
        return text("live_dvr_path", null);
    }

    @Override
    public String getStartMode() {
        // Also asks with a null default and returns the store's answer without parsing it.
        return text("live_start_mode", null);
    }

    @Override
    public boolean hasDvrOption() {
        return flag("live_has_dvr_option", false);
    }

    @Override
    public boolean isAudioSyncEnabled() {
        return flag("live_audio_sync_enabled", false);
    }

    @Override
    public boolean isDropOldest() {
        return flag("live_drop_oldest", true);
    }

    @Override
    public boolean isDvrEnabled() {
        return flag("live_dvr_enabled", false);
    }

    @Override
    public boolean isSdkCapable() {
        return flag("live_sdk_capable", false);
    }

    @Override
    public boolean isWeakBufferInfo() {
        return flag("live_weak_buffer_info", false);
    }

    @Override
    public boolean isConstantQuality() {
        return flag("live_constant_quality", false);
    }

    @Override
    public boolean isEnforceKeyframeInterval() {
        return flag("live_enforce_keyframe_interval", false);
    }

    @Override
    public boolean isUsePersistentStorage() {
        return flag("live_use_persistent_storage", false);
    }

    @Override
    public boolean allowSeparateThreads() {
        return flag("live_allow_separate_threads", false);
    }

    @Override
    public boolean separateMuxerThread() {
        return flag("live_separate_muxer_thread", false);
    }

    @Override
    public int muxerMaxPendingJobs() {
        // Defaults to 8 pending jobs; as with every int here, a stored value that is not a plain
        // int throws when read.
        return number("live_muxer_max_pending_jobs", 8);
    }

    @Override
    public int getVideoWidth() {
        // The width and height default to 720 and 1280, a portrait frame. They are read
        // independently, so storing only the width changes the frame's shape.
        return number("live_video_width", 720);
    }

    @Override
    public int getVideoHeight() {
        return number("live_video_height", 1280);
    }

    @Override
    public int getVideoBitrate() {
        // The default of 2000000 fits in an int; a stored value above 2147483647 throws rather
        // than saturating.
        return number("live_video_bitrate", 2000000);
    }

    @Override
    public int getVideoFps() {
        return number("live_video_fps", 30);
    }

    @Override
    public String getVideoProfile() {
        return text("live_video_profile", "baseline");
    }

    @Override
    public int getAudioSampleRate() {
        // The sample rate and channel count are separate keys, and nothing here checks that their
        // combination makes sense.
        return number("live_audio_sample_rate", 44100);
    }

    @Override
    public int getAudioChannels() {
        return number("live_audio_channels", 1);
    }

    @Override
    public boolean isUsePublishUrl() {
        // Defaults to true when the store answers with the default, but a stored empty string
        // reads false because parseBoolean does not accept it as true.
        return flag("live_use_publish_url", true);
    }

    @Override
    public boolean isHighProfileAllowed() {
        // Defaults to false, while the video profile getter defaults to "baseline"; the two are
        // read independently.
        return flag("live_high_profile_allowed", false);
    }
}
