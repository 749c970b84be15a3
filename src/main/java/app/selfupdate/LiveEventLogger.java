/*
 * Turns a live video's playback counters into a state map and logs named events with that state
 * attached. buildLiveState makes the map, and logLiveEvent builds a LoggingEvent flagged as live
 * streaming. It then copies the state and any extra fields into the event and hands it, with the
 * player params kept at construction, to VideoLoggingUtils.
 */
package app.selfupdate;

import com.facebook.video.engine.api.VideoPlayerParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs a live video's playback events with the live state they happened in (stall count, dropped
 * and rendered frames), through the video event logger. Its live trace registry (the trace of the
 * video's stream) is set by nothing in the app.
 */
public final class LiveEventLogger {
    public final VideoPlayerParams params;
    public final VideoLoggingUtils logger;
    public LiveTraceRegistry liveVideoId;

    public LiveEventLogger(VideoPlayerParams params, VideoLoggingUtils logger, PlayerDependencies dependencies) {
        this.params = params;
        this.logger = logger;
    }

    /**
     * Example: buildLiveState(2, 5, 300) gives stall_count 2, dropped_frame_count 5 and
     * rendered_frame_count 300, each boxed to Integer. Each call makes a new map, so the caller
     * owns it.
     */
    public static Map<String, Object> buildLiveState(int stallCount, int droppedFrames, int renderedFrames) {
        Map<String, Object> state = new HashMap<>();
        state.put("stall_count", stallCount);
        state.put("dropped_frame_count", droppedFrames);
        state.put("rendered_frame_count", renderedFrames);
        return state;
    }

    public static void logLiveEvent(LiveEventLogger liveLogger, String eventName, PlayerOrigin playerOrigin, PlayerType playerType,
            Map<String, Object> liveState, Map<String, ?> extra) {
        LoggingEvent event = new LoggingEvent(eventName);
        event.putBoolean("playback_is_live_streaming", true);
        LoggingEvent.putAll(event, liveState, false);
        // A null extra adds nothing; the live state goes in first and the extra fields after it.
        if (extra != null) {
            LoggingEvent.putAll(event, extra, false);
        }
        // The video id, tracking codes and sponsored flag always come from the params the logger
        // was built with.
        VideoLoggingUtils.addCommonFieldsAndLog(liveLogger.logger, event, liveLogger.params.videoId, liveLogger.params.trackingCodes,
            liveLogger.params.isSponsored, playerOrigin, playerType, false);
    }
}
