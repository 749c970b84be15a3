/*
 * Turns one named video playback event and its parameter map into log records when run. run()
 * makes two passes over the event name. The first switch may record a performance marker through
 * the owner's playback logger, but only for quality summaries and HTTP transfers. The second
 * switch builds a structured analytics event for each known name, or hands any other name to the
 * owner's generic analytics logger. A quality summary or HTTP transfer can therefore yield both a
 * marker and an analytics event from the same map. Each value is read by key, and the casts and
 * readers used fix the types callers must store.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShapeEvent;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the event name, its parameters and the tracker that owns the loggers, so the logging can
 * be handed to any thread or executor and done later in run().
 */
public final class VideoPerformanceLogTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.video.analytics.VideoPerformanceTracking$2";
    /**
     * Supplies everything run() logs through: performanceLogger for markers, sessionTracker for
     * looking up analytics loggers and the logging context, and sessionInfoProvider with
     * analyticsLogger for names that fall through to the default case.
     */
    public final VideoPerformanceTracker owner;
    /**
     * Selects the branch in both switches; a Java switch on a null String throws
     * NullPointerException, so this must not be null when run() is called.
     */
    public final String eventName;
    /**
     * Kept by reference as passed, so changes the caller makes before run() executes are seen.
     * Values are cast on read: for example, last_quality_change_elapsed_realtime must be a Long
     * and the quality summary marker's bitrate an Integer.
     */
    public final Map params;

    /**
     * Stores the three arguments without checks; any problem with them surfaces only when run()
     * executes.
     */
    public VideoPerformanceLogTask(VideoPerformanceTracker owner, String eventName, Map params) {
        this.owner = owner;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void run() {
        // The playback logger owns the clock, the quick performance logger and the feature flags
        // used by the first switch.
        VideoPlaybackLogger playbackLogger = owner.performanceLogger;
        String string = eventName;
        Map map = this.params;
        int markerId;
        int markerKey;
        // Performance markers for quality summaries and HTTP transfers
        switch (string) {
            // A quality summary marker is recorded only while the playback logger reports logging
            // as active; the analytics event in the second switch does not depend on this check.
            case "quality_summary": {
                if (VideoPlaybackLogger.isLoggingActive()) {
                    // Despite the name, this is the time elapsed since the last quality change:
                    // clock reading minus the stored reading. For example, with the clock at 10000
                    // and the stored value 7500, it yields 2500, which is logged as duration_ms
                    // "2500". The stored value must be a present Long, or the unboxing throws.
                    long now = playbackLogger.clock.now() - ((Long) map.get("last_quality_change_elapsed_realtime"));
                    // The marker instance key is the hash of the video id, so the start,
                    // annotation and end below all address the same instance. Here video_id must
                    // be present, or hashCode() throws.
                    markerKey = map.get("video_id").hashCode();
                    QuickPerformanceLogger quickPerformanceLogger = playbackLogger.mQuickPerformanceLogger;
                    markerId = 1900561;
                    // The marker is started, annotated and ended within this one call, so its own
                    // span measures almost nothing; the real duration travels as the duration_ms
                    // annotation instead.
                    quickPerformanceLogger.markerStart(1900561, markerKey);
                    // Guava's ImmutableMap builder rejects null values, so each String key copied
                    // here must be present in the map, or put() throws NullPointerException.
                    ImmutableMap.Builder defaultLoggingParamsAsBuilder = ImmutableMap.builder();
                    defaultLoggingParamsAsBuilder.put("video_id", ((String) map.get("video_id")));
                    defaultLoggingParamsAsBuilder.put("trigger", ((String) map.get("trigger")));
                    defaultLoggingParamsAsBuilder.put("duration_ms", Long.toString(now));
                    defaultLoggingParamsAsBuilder.put("start_playback_position_ms", ((String) map.get("start_playback_position_ms")));
                    defaultLoggingParamsAsBuilder.put("start_buffered_duration_ms", ((String) map.get("start_buffered_duration_ms")));
                    defaultLoggingParamsAsBuilder.put("kbps_estimate", ((String) map.get("kbps_estimate")));
                    // Unlike the other entries here, bitrate must be stored as an Integer and is
                    // turned into text; the analytics path reads it with readInt instead.
                    defaultLoggingParamsAsBuilder.put("bitrate", Integer.toString(((Integer) map.get("bitrate")).intValue()));
                    defaultLoggingParamsAsBuilder.put("highest_bitrate", ((String) map.get("highest_bitrate")));
                    defaultLoggingParamsAsBuilder.put("constrained_highest_bitrate", ((String) map.get("constrained_highest_bitrate")));
                    defaultLoggingParamsAsBuilder.put("lowest_bitrate", ((String) map.get("lowest_bitrate")));
                    defaultLoggingParamsAsBuilder.put("num_bitrates", ((String) map.get("num_bitrates")));
                    // The marker id is passed as a literal here and in markerStart, but as the
                    // markerId variable in markerEnd; all three must stay equal for the annotation
                    // and end to reach the started marker.
                    VideoPlaybackLogger.annotateMarker(playbackLogger, 1900561, markerKey, defaultLoggingParamsAsBuilder.build());
                    // Ends the marker opened above with the same id and key; the short action code
                    // is passed through unchanged.
                    playbackLogger.mQuickPerformanceLogger.markerEnd(markerId, markerKey, (short) 2);
                }
                break;
            }
            // Both transfer names share one marker branch and, in the second switch, one analytics
            // branch.
            case "vod_vps_http_transfer":
            case "vps_http_transfer": {
                // stream_type is parsed before any gating, so it is evaluated on every transfer
                // event, even when no marker ends up being logged.
                boolean isVod = StreamType2.isVodStream(StreamType2.valueOf(((String) map.get("stream_type"))));
                // Flag 406 gates VOD streams, flag 446 all other streams
                if (VideoPlaybackLogger.shouldLog(playbackLogger)
                        || (isVod && playbackLogger.mFeatureFlags.getBoolean(406, false))
                        || (!isVod && playbackLogger.mFeatureFlags.getBoolean(446, false))) {
                    Object videoId = map.get("video_id");
                    // Without a video id no marker is recorded for a transfer, but the second
                    // switch still sends the analytics event, with video_id logged as "null".
                    if (videoId != null) {
                        markerKey = videoId.hashCode();
                        QuickPerformanceLogger quickPerformanceLogger = playbackLogger.mQuickPerformanceLogger;
                        // The marker id is assigned after the key; markerEnd below reads this
                        // variable, while markerStart and annotateMarker use the same literal.
                        markerId = 1900576;
                        quickPerformanceLogger.markerStart(1900576, markerKey);
                        // String.valueOf accepts any id type, so a non-String video id is logged
                        // by its toString text.
                        String videoIdString = String.valueOf(videoId);
                        HashMap hashMap2 = new HashMap<>();
                        // time_ms is optional and, when present, must be a Long; when absent, the
                        // key is left out of the annotations entirely.
                        Long timeMs = (Long) map.get("time_ms");
                        if (timeMs != null) {
                            hashMap2.put("time_ms", Long.toString(timeMs.longValue()));
                        }
                        hashMap2.put("video_id", videoIdString);
                        // String.valueOf turns a missing entry into the text "null", so these keys
                        // are always annotated, even when the caller never set them.
                        hashMap2.put("player_id", String.valueOf(map.get("player_id")));
                        hashMap2.put("request_queue_time_ms", String.valueOf(map.get("request_queue_time_ms")));
                        hashMap2.put("transfer_start", String.valueOf(map.get("transfer_start")));
                        hashMap2.put("transfer_end", String.valueOf(map.get("transfer_end")));
                        hashMap2.put("buffer_duration_ms", String.valueOf(map.get("buffer_duration_ms")));
                        hashMap2.put("transfer_bytes", String.valueOf(map.get("transfer_bytes")));
                        hashMap2.put("req_length", String.valueOf(map.get("req_length")));
                        hashMap2.put("is_prefetch", String.valueOf(map.get("is_prefetch")));
                        hashMap2.put("prefetch_source", String.valueOf(map.get("prefetch_source")));
                        hashMap2.put("stream_type", String.valueOf(map.get("stream_type")));
                        hashMap2.put("seq", String.valueOf(map.get("seq")));
                        hashMap2.put("start_bandwidth", String.valueOf(map.get("start_bandwidth")));
                        hashMap2.put("start_video_ttfb", String.valueOf(map.get("start_video_ttfb")));
                        hashMap2.put("is_cached", String.valueOf(map.get("is_cached")));
                        hashMap2.put("bitrate", String.valueOf(map.get("bitrate")));
                        hashMap2.put("segment_start_ms", String.valueOf(map.get("segment_start_ms")));
                        hashMap2.put("is_skip_ahead_chunk", String.valueOf(map.get("is_skip_ahead_chunk")));
                        hashMap2.put("in_rewound_state", String.valueOf(map.get("in_rewound_state")));
                        hashMap2.put("num_segments_to_end_of_manifest", String.valueOf(map.get("num_segments_to_end_of_manifest")));
                        hashMap2.put("segment_duration_ms", String.valueOf(map.get("segment_duration_ms")));
                        hashMap2.put("data_source_factory", String.valueOf(map.get("data_source_factory")));
                        hashMap2.put("cache_type", String.valueOf(map.get("cache_type")));
                        hashMap2.put("url", String.valueOf(map.get("url")));
                        hashMap2.put("error", String.valueOf(map.get("error")));
                        hashMap2.put("first_time_play", String.valueOf(map.get("first_time_play")));
                        hashMap2.put("play_origin", String.valueOf(map.get("play_origin")));
                        hashMap2.put("debug_info", String.valueOf(map.get("debug_info")));
                        hashMap2.put("offset", String.valueOf(map.get("offset")));
                        hashMap2.put("uses_proxy", String.valueOf(map.get("uses_proxy")));
                        hashMap2.put("connection_quality", String.valueOf(map.get("connection_quality")));
                        hashMap2.put("network_priority", String.valueOf(map.get("network_priority")));
                        hashMap2.put("is_lowest_bitrate", String.valueOf(map.get("is_lowest_bitrate")));
                        hashMap2.put("is_spherical", String.valueOf(map.get("is_spherical")));
                        hashMap2.put("is_sponsored", String.valueOf(map.get("is_sponsored")));
                        // Two bandwidth values are read from the input keys
                        // video_process_bandwidth and main_process_bandwidth but annotated under
                        // different key names; the analytics event keeps the input names.
                        hashMap2.put("liger_vp_bw", String.valueOf(map.get("video_process_bandwidth")));
                        hashMap2.put("liger_main_bw", String.valueOf(map.get("main_process_bandwidth")));
                        hashMap2.put("upstream_ttfb", String.valueOf(map.get("upstream_ttfb")));
                        hashMap2.put("is_templated_manifest", String.valueOf(map.get("is_templated_manifest")));
                        hashMap2.put("is_fbms", String.valueOf(map.get("is_fbms")));
                        hashMap2.put("is_manifest_dynamic", String.valueOf(map.get("is_manifest_dynamic")));
                        hashMap2.put("is_fb_predictive_dash", String.valueOf(map.get("is_fb_predictive_dash")));
                        hashMap2.put("manifest_first_segment_start", String.valueOf(map.get("manifest_first_segment_start")));
                        hashMap2.put("manifest_last_segment_end", String.valueOf(map.get("manifest_last_segment_end")));
                        hashMap2.put("manifest_num_segments", String.valueOf(map.get("manifest_num_segments")));
                        hashMap2.put("buffer_duration_at_data_spec_creation", String.valueOf(map.get("buffer_duration_at_data_spec_creation")));
                        hashMap2.put("data_spec_creation_time_ms", String.valueOf(map.get("data_spec_creation_time_ms")));
                        hashMap2.put("is_live", String.valueOf(map.get("is_live")));
                        hashMap2.put("chunked_transfer", String.valueOf(map.get("chunked_transfer")));
                        hashMap2.put("predicted_url", String.valueOf(map.get("predicted_url")));
                        // From here on, optional String values are added only when present, so
                        // their keys are absent rather than "null". A non-String value under any
                        // of these keys throws ClassCastException.
                        String optionalValue = (String) map.get("exception");
                        if (optionalValue != null) {
                            hashMap2.put("exception", optionalValue);
                        }
                        optionalValue = (String) map.get("quality_label");
                        if (optionalValue != null) {
                            hashMap2.put("quality_label", optionalValue);
                        }
                        optionalValue = (String) map.get("tigon_session_id");
                        if (optionalValue != null) {
                            hashMap2.put("tigon_session_id", optionalValue);
                        }
                        optionalValue = (String) map.get("tigon_transaction_id");
                        if (optionalValue != null) {
                            hashMap2.put("tigon_transaction_id", optionalValue);
                        }
                        optionalValue = (String) map.get("play_sub_origin");
                        if (optionalValue != null) {
                            hashMap2.put("play_sub_origin", optionalValue);
                        }
                        optionalValue = (String) map.get("edge_hit");
                        if (optionalValue != null) {
                            hashMap2.put("edge_hit", optionalValue);
                        }
                        optionalValue = (String) map.get("origin_hit");
                        if (optionalValue != null) {
                            hashMap2.put("origin_hit", optionalValue);
                        }
                        optionalValue = (String) map.get("codec");
                        if (optionalValue != null) {
                            hashMap2.put("codec", optionalValue);
                        }
                        // These three keys are always added, with "null" when missing, unlike the
                        // optional ones just above.
                        hashMap2.put("cdn_time", String.valueOf(map.get("cdn_time")));
                        hashMap2.put("content_type", String.valueOf(map.get("content_type")));
                        hashMap2.put("latest_segment_id", String.valueOf(map.get("latest_segment_id")));
                        // A plain HashMap is used here, so unlike the quality summary annotations,
                        // null values would be accepted; all values here are already strings.
                        VideoPlaybackLogger.annotateMarker(playbackLogger, 1900576, markerKey, hashMap2);
                        playbackLogger.mQuickPerformanceLogger.markerEnd(markerId, markerKey, (short) 2);
                    }
                }
                break;
            }
        }
        string = eventName;
        // Second pass over the same name: this switch runs even when the first one logged nothing,
        // so every event reaches exactly one analytics path.
        switch (string) {
            case "vps_http_transfer":
            case "vod_vps_http_transfer": {
                // The session tracker provides both the injector used to look up the analytics
                // logger and the logging context written into several events.
                AnalyticsFieldReader fieldReader = owner.sessionTracker;
                // Both transfer names are logged under the single event name "vps_http_transfer".
                AnalyticsLogger4 marker = ((AnalyticsLogger5) ServiceLocator.getInstance(0, 34199, fieldReader.injector)).getEvent("vps_http_transfer");
                USLEBaseShapeEvent event = new USLEBaseShapeEvent(marker, 955);
                // Every field below is read and set only when the event is sampled; an unsampled
                // event skips all map reads, so bad values in the map go unnoticed.
                if (((AnalyticsEvent) event).isSampled()) {
                    // setString and setBoolean write to numbered fields and return the event for
                    // chaining, while putString and putBoolean write named keys; the same number
                    // holds video_id in every case that sets it.
                    USLEBaseShapeEvent loggedEvent = event.setString(String.valueOf(map.get("video_id")), 515);
                    Long timeMs = (Long) map.get("time_ms");
                    if (timeMs != null) {
                        ((AnalyticsEvent) loggedEvent).putString("time_ms", Long.toString(timeMs.longValue()));
                    }
                    ((AnalyticsEvent) loggedEvent).putString("player_id", String.valueOf(map.get("player_id")));
                    ((AnalyticsEvent) loggedEvent).putString("request_queue_time_ms", String.valueOf(map.get("request_queue_time_ms")));
                    ((AnalyticsEvent) loggedEvent).putString("transfer_start", String.valueOf(map.get("transfer_start")));
                    ((AnalyticsEvent) loggedEvent).putString("transfer_end", String.valueOf(map.get("transfer_end")));
                    ((AnalyticsEvent) loggedEvent).putString("buffer_duration_ms", String.valueOf(map.get("buffer_duration_ms")));
                    ((AnalyticsEvent) loggedEvent).putString("transfer_bytes", String.valueOf(map.get("transfer_bytes")));
                    ((AnalyticsEvent) loggedEvent).putString("req_length", String.valueOf(map.get("req_length")));
                    // bandwidth is sent only in the analytics event; the transfer marker does not
                    // include it.
                    loggedEvent.setString(String.valueOf(map.get("bandwidth")), 37);
                    ((AnalyticsEvent) loggedEvent).putString("prefetch_source", String.valueOf(map.get("prefetch_source")));
                    loggedEvent.setString(String.valueOf(map.get("stream_type")), 448);
                    ((AnalyticsEvent) loggedEvent).putString("seq", String.valueOf(map.get("seq")));
                    ((AnalyticsEvent) loggedEvent).putString("start_bandwidth", String.valueOf(map.get("start_bandwidth")));
                    ((AnalyticsEvent) loggedEvent).putString("bitrate", String.valueOf(map.get("bitrate")));
                    ((AnalyticsEvent) loggedEvent).putString("segment_start_ms", String.valueOf(map.get("segment_start_ms")));
                    ((AnalyticsEvent) loggedEvent).putString("segment_duration_ms", String.valueOf(map.get("segment_duration_ms")));
                    ((AnalyticsEvent) loggedEvent).putString("data_source_factory", String.valueOf(map.get("data_source_factory")));
                    ((AnalyticsEvent) loggedEvent).putString("cache_type", String.valueOf(map.get("cache_type")));
                    loggedEvent.setString(String.valueOf(map.get("url")), 507);
                    loggedEvent.setString(String.valueOf(map.get("error")), 143);
                    ((AnalyticsEvent) loggedEvent).putString("play_origin", String.valueOf(map.get("play_origin")));
                    loggedEvent.setString(String.valueOf(map.get("debug_info")), 118);
                    ((AnalyticsEvent) loggedEvent).putString("offset", String.valueOf(map.get("offset")));
                    ((AnalyticsEvent) loggedEvent).putString("network_priority", String.valueOf(map.get("network_priority")));
                    ((AnalyticsEvent) loggedEvent).putString("upstream_ttfb", String.valueOf(map.get("upstream_ttfb")));
                    ((AnalyticsEvent) loggedEvent).putString("manifest_first_segment_start", String.valueOf(map.get("manifest_first_segment_start")));
                    ((AnalyticsEvent) loggedEvent).putString("manifest_last_segment_end", String.valueOf(map.get("manifest_last_segment_end")));
                    ((AnalyticsEvent) loggedEvent).putString("manifest_num_segments", String.valueOf(map.get("manifest_num_segments")));
                    ((AnalyticsEvent) loggedEvent).putString("buffer_duration_at_data_spec_creation", String.valueOf(map.get("buffer_duration_at_data_spec_creation")));
                    ((AnalyticsEvent) loggedEvent).putString("data_spec_creation_time_ms", String.valueOf(map.get("data_spec_creation_time_ms")));
                    ((AnalyticsEvent) loggedEvent).putString("bytes_length", String.valueOf(map.get("bytes_length")));
                    ((AnalyticsEvent) loggedEvent).putString("transfer_start_duration_ms", String.valueOf(map.get("transfer_start_duration_ms")));
                    ((AnalyticsEvent) loggedEvent).putString("transfer_end_duration_ms", String.valueOf(map.get("transfer_end_duration_ms")));
                    ((AnalyticsEvent) loggedEvent).putString("seq_num", String.valueOf(map.get("seq_num")));
                    // The logging context comes from the session tracker, not from the event's
                    // parameters.
                    loggedEvent.setString(AnalyticsFieldReader.getLoggingContext(fieldReader), 92);
                    ((AnalyticsEvent) loggedEvent).putString("buffered_duration_ms", String.valueOf(map.get("buffered_duration_ms")));
                    ((AnalyticsEvent) loggedEvent).putString("start_video_bw", String.valueOf(map.get("start_video_bw")));
                    ((AnalyticsEvent) loggedEvent).putString("video_process_bandwidth", String.valueOf(map.get("video_process_bandwidth")));
                    ((AnalyticsEvent) loggedEvent).putString("main_process_bandwidth", String.valueOf(map.get("main_process_bandwidth")));
                    ((AnalyticsEvent) loggedEvent).putString("video_bandwidth_estimate_str", String.valueOf(map.get("video_bandwidth_estimate_str")));
                    ((AnalyticsEvent) loggedEvent).putString("cancelled", String.valueOf(map.get("cancelled")));
                    ((AnalyticsEvent) loggedEvent).putString("start_video_ttfb", String.valueOf(map.get("start_video_ttfb")));
                    ((AnalyticsEvent) loggedEvent).putBoolean("is_prefetch", AnalyticsFieldReader.readBoolean(map, "is_prefetch", false));
                    ((AnalyticsEvent) loggedEvent).putBoolean("is_cached", AnalyticsFieldReader.readBoolean(map, "is_cached", false));
                    ((AnalyticsEvent) loggedEvent).putBoolean("is_skip_ahead_chunk", AnalyticsFieldReader.readBoolean(map, "is_skip_ahead_chunk", false));
                    ((AnalyticsEvent) loggedEvent).putBoolean("in_rewound_state", AnalyticsFieldReader.readBoolean(map, "in_rewound_state", false));
                    ((AnalyticsEvent) loggedEvent).putBoolean("first_time_play", AnalyticsFieldReader.readBoolean(map, "first_time_play", false));
                    ((AnalyticsEvent) loggedEvent).putBoolean("is_lowest_bitrate", AnalyticsFieldReader.readBoolean(map, "is_lowest_bitrate", false));
                    // Flags are read with readBoolean and a default of false, so a missing flag is
                    // logged as false rather than "null".
                    loggedEvent.setBoolean(AnalyticsFieldReader.readBoolean(map, "is_spherical", false), 56);
                    loggedEvent.setBoolean(AnalyticsFieldReader.readBoolean(map, "is_sponsored", false), 58);
                    loggedEvent.setBoolean(AnalyticsFieldReader.readBoolean(map, "is_templated_manifest", false), 61);
                    loggedEvent.setBoolean(AnalyticsFieldReader.readBoolean(map, "is_fbms", false), 34);
                    ((AnalyticsEvent) loggedEvent).putBoolean("is_manifest_dynamic", AnalyticsFieldReader.readBoolean(map, "is_manifest_dynamic", false));
                    ((AnalyticsEvent) loggedEvent).putBoolean("is_fb_predictive_dash", AnalyticsFieldReader.readBoolean(map, "is_fb_predictive_dash", false));
                    loggedEvent.setBoolean(AnalyticsFieldReader.readBoolean(map, "is_live", false), 43);
                    ((AnalyticsEvent) loggedEvent).putBoolean("chunked_transfer", AnalyticsFieldReader.readBoolean(map, "chunked_transfer", false));
                    ((AnalyticsEvent) loggedEvent).putBoolean("predicted_url", AnalyticsFieldReader.readBoolean(map, "predicted_url", false));
                    ((AnalyticsEvent) loggedEvent).putString("num_segments_to_end_of_manifest", String.valueOf(map.get("num_segments_to_end_of_manifest")));
                    ((AnalyticsEvent) loggedEvent).putString("edge_hit", String.valueOf(map.get("edge_hit")));
                    ((AnalyticsEvent) loggedEvent).putString("origin_hit", String.valueOf(map.get("origin_hit")));
                    ((AnalyticsEvent) loggedEvent).putString("connection_quality", String.valueOf(map.get("connection_quality")));
                    ((AnalyticsEvent) loggedEvent).putString("format_codec", String.valueOf(map.get("codec")));
                    // exception and quality_label go into numbered fields only when present, while
                    // edge_hit and origin_hit above are always sent, as "null" when missing; codec
                    // is sent under the name format_codec.
                    String optionalValue = (String) map.get("exception");
                    if (optionalValue != null) {
                        loggedEvent.setString(optionalValue, 162);
                    }
                    optionalValue = (String) map.get("quality_label");
                    if (optionalValue != null) {
                        loggedEvent.setString(optionalValue, 369);
                    }
                    optionalValue = (String) map.get("play_sub_origin");
                    if (optionalValue != null) {
                        ((AnalyticsEvent) loggedEvent).putString("play_sub_origin", optionalValue);
                    }
                    ((AnalyticsEvent) loggedEvent).log();
                }
                break;
            }
            // The quality summary analytics event is built whether or not the marker in the first
            // switch was recorded.
            case "quality_summary": {
                AnalyticsFieldReader fieldReader = owner.sessionTracker;
                AnalyticsLogger4 marker = ((AnalyticsLogger5) ServiceLocator.getInstance(0, 34199, fieldReader.injector)).getEvent("quality_summary");
                USLEBaseShapeEvent event = new USLEBaseShapeEvent(marker, 761);
                if (((AnalyticsEvent) event).isSampled()) {
                    // The event is used directly instead of the returned value; since the other
                    // branches chain on the return, setString appears to hand back an event usable
                    // the same way.
                    event.setString(String.valueOf(map.get("video_id")), 515);
                    ((AnalyticsEvent) event).putString("host_name", String.valueOf(map.get("host_name")));
                    event.setString(String.valueOf(map.get("trigger")), 488);
                    ((AnalyticsEvent) event).putInt("bitrate", AnalyticsFieldReader.readInt(map, "bitrate", -1));
                    event.setString(String.valueOf(map.get("quality_label")), 369);
                    ((AnalyticsEvent) event).putInt("highest_quality_bitrate", AnalyticsFieldReader.readInt(map, "highest_quality_bitrate", -1));
                    ((AnalyticsEvent) event).putInt("lowest_quality_bitrate", AnalyticsFieldReader.readInt(map, "lowest_quality_bitrate", -1));
                    ((AnalyticsEvent) event).putString("highest_quality_label", String.valueOf(map.get("highest_quality_label")));
                    ((AnalyticsEvent) event).putString("lowest_quality_label", String.valueOf(map.get("lowest_quality_label")));
                    ((AnalyticsEvent) event).putInt("max_width_from_player_constraint", AnalyticsFieldReader.readInt(map, "max_width_from_player_constraint", -1));
                    ((AnalyticsEvent) event).putInt("num_qualitities", AnalyticsFieldReader.readInt(map, "num_qualitities", -1));
                    ((AnalyticsEvent) event).putString("prefetched_representation", String.valueOf(map.get("prefetched_representation")));
                    ((AnalyticsEvent) event).putInt("prefetched_bitrate", AnalyticsFieldReader.readInt(map, "prefetched_bitrate", -1));
                    ((AnalyticsEvent) event).putString("prefetched_quality_label", String.valueOf(map.get("prefetched_quality_label")));
                    ((AnalyticsEvent) event).putInt("prefetch_queue_size", AnalyticsFieldReader.readInt(map, "prefetch_queue_size", -1));
                    ((AnalyticsEvent) event).putInt("prefetch_delay_ms", AnalyticsFieldReader.readInt(map, "prefetch_delay_ms", -1));
                    ((AnalyticsEvent) event).putInt("video_width", AnalyticsFieldReader.readInt(map, "video_width", -1));
                    ((AnalyticsEvent) event).putInt("video_height", AnalyticsFieldReader.readInt(map, "video_height", -1));
                    ((AnalyticsEvent) event).putInt("video_player_width", AnalyticsFieldReader.readInt(map, "video_player_width", -1));
                    ((AnalyticsEvent) event).putInt("video_player_height", AnalyticsFieldReader.readInt(map, "video_player_height", -1));
                    ((AnalyticsEvent) event).putInt("stall_duration_ms", AnalyticsFieldReader.readInt(map, "stall_duration_ms", -1));
                    ((AnalyticsEvent) event).putInt("sample_start_num", AnalyticsFieldReader.readInt(map, "sample_start_num", -1));
                    ((AnalyticsEvent) event).putInt("num_samples", AnalyticsFieldReader.readInt(map, "num_samples", -1));
                    ((AnalyticsEvent) event).putInt("num_failed_samples", AnalyticsFieldReader.readInt(map, "num_failed_samples", -1));
                    ((AnalyticsEvent) event).putInt("num_cached_samples", AnalyticsFieldReader.readInt(map, "num_cached_samples", -1));
                    ((AnalyticsEvent) event).putInt("num_samples_at_ideal_quality", AnalyticsFieldReader.readInt(map, "num_samples_at_ideal_quality", -1));
                    ((AnalyticsEvent) event).putInt("num_samples_below_ideal_quality", AnalyticsFieldReader.readInt(map, "num_samples_below_ideal_quality", -1));
                    ((AnalyticsEvent) event).putInt("num_samples_below_ideal_from_player_constraint", AnalyticsFieldReader.readInt(map, "num_samples_below_ideal_from_player_constraint", -1));
                    ((AnalyticsEvent) event).putInt("num_samples_above_ideal_quality", AnalyticsFieldReader.readInt(map, "num_samples_above_ideal_quality", -1));
                    ((AnalyticsEvent) event).putInt("num_samples_below_lowest_quality", AnalyticsFieldReader.readInt(map, "num_samples_below_lowest_quality", -1));
                    ((AnalyticsEvent) event).putInt("num_samples_above_2x_highest_quality", AnalyticsFieldReader.readInt(map, "num_samples_above_2x_highest_quality", -1));
                    ((AnalyticsEvent) event).putInt("num_samples_suggesting_better_serving_quality", AnalyticsFieldReader.readInt(map, "num_samples_suggesting_better_serving_quality", -1));
                    ((AnalyticsEvent) event).putInt("max_response_time_ms", AnalyticsFieldReader.readInt(map, "max_response_time_ms", -1));
                    ((AnalyticsEvent) event).putInt("min_response_time_ms", AnalyticsFieldReader.readInt(map, "min_response_time_ms", -1));
                    ((AnalyticsEvent) event).putInt("avg_response_time_ms", AnalyticsFieldReader.readInt(map, "avg_response_time_ms", -1));
                    ((AnalyticsEvent) event).putLong("max_download_speed", AnalyticsFieldReader.readLong(map, "max_download_speed", -1L));
                    ((AnalyticsEvent) event).putLong("min_download_speed", AnalyticsFieldReader.readLong(map, "min_download_speed", -1L));
                    ((AnalyticsEvent) event).putLong("avg_download_speed", AnalyticsFieldReader.readLong(map, "avg_download_speed", -1L));
                    ((AnalyticsEvent) event).putInt("max_download_time_ms", AnalyticsFieldReader.readInt(map, "max_download_time_ms", -1));
                    ((AnalyticsEvent) event).putInt("min_download_time_ms", AnalyticsFieldReader.readInt(map, "min_download_time_ms", -1));
                    ((AnalyticsEvent) event).putInt("avg_download_time_ms", AnalyticsFieldReader.readInt(map, "avg_download_time_ms", -1));
                    ((AnalyticsEvent) event).putInt("max_download_bytes", AnalyticsFieldReader.readInt(map, "max_download_bytes", -1));
                    ((AnalyticsEvent) event).putInt("min_download_bytes", AnalyticsFieldReader.readInt(map, "min_download_bytes", -1));
                    ((AnalyticsEvent) event).putInt("avg_download_bytes", AnalyticsFieldReader.readInt(map, "avg_download_bytes", -1));
                    ((AnalyticsEvent) event).putInt("max_recommended_bitrate", AnalyticsFieldReader.readInt(map, "max_recommended_bitrate", -1));
                    ((AnalyticsEvent) event).putInt("min_recommended_bitrate", AnalyticsFieldReader.readInt(map, "min_recommended_bitrate", -1));
                    ((AnalyticsEvent) event).putInt("avg_recommended_bitrate", AnalyticsFieldReader.readInt(map, "avg_recommended_bitrate", -1));
                    ((AnalyticsEvent) event).putInt("first_download_bytes", AnalyticsFieldReader.readInt(map, "first_download_bytes", -1));
                    ((AnalyticsEvent) event).putInt("first_download_ttfb", AnalyticsFieldReader.readInt(map, "first_download_ttfb", -1));
                    ((AnalyticsEvent) event).putInt("first_download_duration", AnalyticsFieldReader.readInt(map, "first_download_duration", -1));
                    ((AnalyticsEvent) event).putBoolean("first_download_failed", AnalyticsFieldReader.readBoolean(map, "first_download_failed", false));
                    ((AnalyticsEvent) event).putInt("second_download_bytes", AnalyticsFieldReader.readInt(map, "second_download_bytes", -1));
                    ((AnalyticsEvent) event).putInt("second_download_ttfb", AnalyticsFieldReader.readInt(map, "second_download_ttfb", -1));
                    ((AnalyticsEvent) event).putInt("second_download_duration", AnalyticsFieldReader.readInt(map, "second_download_duration", -1));
                    ((AnalyticsEvent) event).putBoolean("second_download_failed", AnalyticsFieldReader.readBoolean(map, "second_download_failed", false));
                    ((AnalyticsEvent) event).putInt("bandwidth_meter_kbps", AnalyticsFieldReader.readInt(map, "bandwidth_meter_kbps", -1));
                    ((AnalyticsEvent) event).putInt("shared_accumulator_kbps", AnalyticsFieldReader.readInt(map, "shared_accumulator_kbps", -1));
                    ((AnalyticsEvent) event).putInt("shared_accumulator_age_ms", AnalyticsFieldReader.readInt(map, "shared_accumulator_age_ms", -1));
                    ((AnalyticsEvent) event).putInt("historical_kbps", AnalyticsFieldReader.readInt(map, "historical_kbps", -1));
                    ((AnalyticsEvent) event).putInt("heeded_kbps", AnalyticsFieldReader.readInt(map, "heeded_kbps", -1));
                    ((AnalyticsEvent) event).putInt("predicted_available_kbps", AnalyticsFieldReader.readInt(map, "predicted_available_kbps", -1));
                    ((AnalyticsEvent) event).putString("prediction_model_description", String.valueOf(map.get("prediction_model_description")));
                    // playback_is_live_streaming is stored in a numbered boolean field, while most
                    // of the surrounding values use named keys.
                    event.setBoolean(AnalyticsFieldReader.readBoolean(map, "playback_is_live_streaming", false), 68);
                    ((AnalyticsEvent) event).putString("buffer", String.valueOf(map.get("buffer")));
                    event.setString(String.valueOf(map.get("bandwidth")), 37);
                    event.setBoolean(AnalyticsFieldReader.readBoolean(map, "is_spherical", false), 56);
                    event.setBoolean(AnalyticsFieldReader.readBoolean(map, "is_sponsored", false), 58);
                    ((AnalyticsEvent) event).putString("last_quality_change_elapsed_realtime", String.valueOf(map.get("last_quality_change_elapsed_realtime")));
                    ((AnalyticsEvent) event).putString("start_playback_position_ms", String.valueOf(map.get("start_playback_position_ms")));
                    ((AnalyticsEvent) event).putString("start_buffered_duration_ms", String.valueOf(map.get("start_buffered_duration_ms")));
                    ((AnalyticsEvent) event).putString("kbps_estimate", String.valueOf(map.get("kbps_estimate")));
                    ((AnalyticsEvent) event).putString("highest_bitrate", String.valueOf(map.get("highest_bitrate")));
                    ((AnalyticsEvent) event).putString("constrained_highest_bitrate", String.valueOf(map.get("constrained_highest_bitrate")));
                    ((AnalyticsEvent) event).putString("lowest_bitrate", String.valueOf(map.get("lowest_bitrate")));
                    ((AnalyticsEvent) event).putString("num_bitrates", String.valueOf(map.get("num_bitrates")));
                    // origin is the last field written before the event is logged; it is written
                    // via String.valueOf, so a missing origin is logged as "null".
                    event.setString(String.valueOf(map.get("origin")), 299);
                    ((AnalyticsEvent) event).log();
                }
                break;
            }
            // Records a manifest whose segment information differs from what was expected, keeping
            // the expected and actual info side by side.
            case "manifest_misaligned": {
                AnalyticsFieldReader fieldReader = owner.sessionTracker;
                AnalyticsLogger4 marker = ((AnalyticsLogger5) ServiceLocator.getInstance(0, 34199, fieldReader.injector)).getEvent("manifest_misaligned");
                USLEBaseShapeEvent event = new USLEBaseShapeEvent(marker, 563);
                if (((AnalyticsEvent) event).isSampled()) {
                    // Only video_id and is_live come from numbered fields here; the manifest
                    // values are sent as named strings.
                    USLEBaseShapeEvent loggedEvent = event.setString(String.valueOf(map.get("video_id")), 515);
                    ((AnalyticsEvent) loggedEvent).putString("manifest_url", String.valueOf(map.get("manifest_url")));
                    ((AnalyticsEvent) loggedEvent).putString("expected_segment_info", String.valueOf(map.get("expected_segment_info")));
                    ((AnalyticsEvent) loggedEvent).putString("actual_segment_info", String.valueOf(map.get("actual_segment_info")));
                    loggedEvent.setString(AnalyticsFieldReader.getLoggingContext(fieldReader), 92);
                    // is_live defaults to false when the caller omits it.
                    loggedEvent.setBoolean(AnalyticsFieldReader.readBoolean(map, "is_live", false), 43);
                    ((AnalyticsEvent) loggedEvent).log();
                }
                break;
            }
            // This and the next case log similar live-stream fields but with different types: here
            // trace_id, stream_type and event_creation_time are sent as text.
            case "live_video_segment_download": {
                AnalyticsFieldReader fieldReader = owner.sessionTracker;
                AnalyticsLogger4 marker = ((AnalyticsLogger5) ServiceLocator.getInstance(0, 34199, fieldReader.injector)).getEvent("live_video_segment_download");
                USLEBaseShapeEvent event = new USLEBaseShapeEvent(marker, 534);
                if (((AnalyticsEvent) event).isSampled()) {
                    USLEBaseShapeEvent loggedEvent = event.setString(String.valueOf(map.get("video_id")), 515);
                    // stream_id, trace_id and stream_type go into numbered fields, each written
                    // via String.valueOf, so a missing key is logged as "null".
                    loggedEvent.setString(String.valueOf(map.get("stream_id")), 447);
                    loggedEvent.setString(String.valueOf(map.get("trace_id")), 481);
                    loggedEvent.setString(String.valueOf(map.get("stream_type")), 448);
                    loggedEvent.setString(String.valueOf(map.get("source")), 430);
                    loggedEvent.setString(String.valueOf(map.get("parent_source")), 310);
                    loggedEvent.setString(String.valueOf(map.get("event_severity")), 156);
                    loggedEvent.setString(String.valueOf(map.get("event_name")), 155);
                    ((AnalyticsEvent) loggedEvent).putString("event_creation_time", String.valueOf(map.get("event_creation_time")));
                    // event_id is read with readLong and a default of -1, so a missing id is
                    // logged as -1.
                    loggedEvent.setLong(AnalyticsFieldReader.readLong(map, "event_id", -1L), 19);
                    // Only the cast and setMap are inside the try, so a non-map value drops just
                    // the metadata field; every field set earlier is kept and the event is still
                    // logged.
                    Object metadata = map.get("metadata");
                    if (metadata != null) {
                        try {
                            loggedEvent.setMap((Map) metadata, 15);
                        } catch (ClassCastException e) {
                            // metadata that is not a map is left out
                        }
                    }
                    loggedEvent.setString(AnalyticsFieldReader.getLoggingContext(fieldReader), 92);
                    ((AnalyticsEvent) loggedEvent).log();
                }
                break;
            }
            // Compared with segment downloads, trace_id is logged as a named long, stream_type as
            // an int and event_creation_time as a long, each with a default of -1.
            case "live_video_frame_displayed": {
                AnalyticsFieldReader fieldReader = owner.sessionTracker;
                AnalyticsLogger4 marker = ((AnalyticsLogger5) ServiceLocator.getInstance(0, 34199, fieldReader.injector)).getEvent("live_video_frame_displayed");
                USLEBaseShapeEvent event = new USLEBaseShapeEvent(marker, 533);
                if (((AnalyticsEvent) event).isSampled()) {
                    USLEBaseShapeEvent loggedEvent = event.setString(String.valueOf(map.get("video_id")), 515);
                    loggedEvent.setString(String.valueOf(map.get("stream_id")), 447);
                    ((AnalyticsEvent) loggedEvent).putLong("trace_id", AnalyticsFieldReader.readLong(map, "trace_id", -1L));
                    // stream_type is read as an int here, so the same key must hold a number for
                    // this event but is logged as text for segment downloads.
                    loggedEvent.setInt(AnalyticsFieldReader.readInt(map, "stream_type", -1), 69);
                    loggedEvent.setString(String.valueOf(map.get("source")), 430);
                    loggedEvent.setString(String.valueOf(map.get("parent_source")), 310);
                    loggedEvent.setString(String.valueOf(map.get("event_severity")), 156);
                    loggedEvent.setString(String.valueOf(map.get("event_name")), 155);
                    // event_creation_time is read with readLong into a numbered field; a missing
                    // value becomes -1.
                    loggedEvent.setLong(AnalyticsFieldReader.readLong(map, "event_creation_time", -1L), 18);
                    loggedEvent.setLong(AnalyticsFieldReader.readLong(map, "event_id", -1L), 19);
                    Object metadata = map.get("metadata");
                    if (metadata != null) {
                        try {
                            // As in the segment download case, a non-map metadata value leaves
                            // only that field out.
                            loggedEvent.setMap((Map) metadata, 15);
                        } catch (ClassCastException e) {
                            // metadata that is not a map is left out
                        }
                    }
                    loggedEvent.setString(AnalyticsFieldReader.getLoggingContext(fieldReader), 92);
                    ((AnalyticsEvent) loggedEvent).log();
                }
                break;
            }
            case "video_player_service_reconnected": {
                AnalyticsFieldReader fieldReader = owner.sessionTracker;
                // This event is created from the logger and a numeric id directly, without looking
                // up an event by name first.
                USLEBaseShapeEvent event = USLEBaseShapeEvent.create((AnalyticsLogger5) ServiceLocator.getInstance(0, 34199, fieldReader.injector), 74);
                if (((AnalyticsEvent) event).isSampled()) {
                    // default_config is read with readBoolean and defaults to false.
                    event.setBoolean(AnalyticsFieldReader.readBoolean(map, "default_config", false), 8);
                    ((AnalyticsEvent) event).putString("mc_reason", String.valueOf(map.get("mc_reason")));
                    ((AnalyticsEvent) event).putString("mc_value_source", String.valueOf(map.get("mc_value_source")));
                    event.setString(AnalyticsFieldReader.getLoggingContext(fieldReader), 92);
                    ((AnalyticsEvent) event).log();
                }
                break;
            }
            // Logs a playback debug record: four values get their own fields and every other
            // parameter is packed into extra_json.
            case "fbvp_playback_debug": {
                AnalyticsFieldReader fieldReader = owner.sessionTracker;
                USLEBaseShapeEvent event = USLEBaseShapeEvent.create((AnalyticsLogger5) ServiceLocator.getInstance(0, 34199, fieldReader.injector), 28);
                if (((AnalyticsEvent) event).isSampled()) {
                    // Everything besides the dedicated columns goes into extra_json
                    HashMap extraParams = new HashMap<>(map);
                    // These removals act on the copy only; the caller's map is untouched. For
                    // example, with asset_id, component and foo=1 in the map, extra_json holds
                    // only foo=1.
                    extraParams.remove("asset_id");
                    extraParams.remove("component");
                    extraParams.remove("component_event");
                    extraParams.remove("session_id");
                    ((AnalyticsEvent) event).putString("asset_id", String.valueOf(map.get("asset_id")));
                    // component goes into a numbered field, while asset_id and component_event are
                    // sent as named strings.
                    USLEBaseShapeEvent loggedEvent = event.setString(String.valueOf(map.get("component")), 83);
                    ((AnalyticsEvent) loggedEvent).putString("component_event", String.valueOf(map.get("component_event")));
                    ((AnalyticsEvent) loggedEvent).putString("extra_json", VideoPerformanceTracker.toEventParams(extraParams).toString());
                    ((AnalyticsEvent) loggedEvent.setString(String.valueOf(map.get("session_id")), 420)).log();
                }
                break;
            }
            // Logs a time-series record keyed by session and video id.
            case "fbvp_playback_tslog": {
                AnalyticsFieldReader fieldReader = owner.sessionTracker;
                AnalyticsLogger4 marker = ((AnalyticsLogger5) ServiceLocator.getInstance(0, 34199, fieldReader.injector)).getEvent("fbvp_playback_tslog");
                USLEBaseShapeEvent event = new USLEBaseShapeEvent(marker, 349);
                if (((AnalyticsEvent) event).isSampled()) {
                    ((AnalyticsEvent) event).putString("time_series1", String.valueOf(map.get("time_series1")));
                    ((AnalyticsEvent) event.setString(String.valueOf(map.get("session_id")), 420)
                            .setLong(Long.parseLong(String.valueOf(map.get("video_id"))), 52)).log();
                }
                break;
            }
            // Any other name, including names the first switch ignored, is sent as a generic
            // logging event carrying the whole parameter map.
            default: {
                VideoPerformanceTracker tracker = this.owner;
                // The event is named after the event name, so unknown names are forwarded as they
                // stand.
                LoggingEvent logEvent = new LoggingEvent(string);
                LoggingEvent.addAllParams(logEvent, map, true);
                // Every event on this path is tagged with the module value "video".
                logEvent.addStringParam("pigeon_reserved_keyword_module", "video");
                if ("live_video_segment_download".equals(string) || "live_video_frame_displayed".equals(string)) {
                    Map metadata = (Map) map.get("metadata");
                    if (metadata != null) {
                        logEvent.addObjectParam("metadata", VideoPerformanceTracker.toEventParams(metadata));
                    }
                }
                // Session information is attached before reporting, so it is included in the event
                // that is sent.
                tracker.sessionInfoProvider.addSessionInfo(logEvent);
                Preconditions.checkNotNull(logEvent);
                // The default path reports through the tracker's own analytics logger, not through
                // the logger looked up from the session tracker's injector in the other cases.
                tracker.analyticsLogger.reportEvent(logEvent);
                break;
            }
        }
    }
}
