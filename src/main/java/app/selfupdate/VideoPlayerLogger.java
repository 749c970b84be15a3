/*
 * Turns a player's warnings and exceptions into analytics events, each built and sent at once
 * through a new EventLogger. The debug flag is read only when getInstance builds a logger, so a
 * later change to the flag reaches only loggers built after it.
 */
package app.selfupdate;

import com.facebook.video.engine.api.VideoDataSource;
import com.facebook.video.engine.api.VideoPlayerParams;
import com.google.common.base.Optional;

/**
 * Logs a player's warnings and exceptions as analytics events; debug logging follows the shipped
 * "video_debug_logging" flag.
 */
public final class VideoPlayerLogger {
    /**
     * Fixed at construction to the flag's value at that moment; nothing in this class reads the
     * flag again.
     */
    public final boolean debugLoggingEnabled;

    private VideoPlayerLogger(boolean debugLoggingEnabled) {
        this.debugLoggingEnabled = debugLoggingEnabled;
    }

    /**
     * Every call builds a fresh logger with the flag's current value, so two calls can disagree if
     * the flag changed between them.
     */
    public static VideoPlayerLogger getInstance(Injector injector) {
        return new VideoPlayerLogger(AppConfigStore.getInstance().isEnabledFlag("video_debug_logging"));
    }

    public void logPlayerWarning(String videoId, ErrorSource source, PlayerErrorType type, String message) {
        new EventLogger("video_player_warning").putString("video_id", videoId).putString("source", source.value)
            .putString("type", type.name()).putString("message", message).log();
    }

    public void logVideoException(String reason, PlayerType playerType, String videoId, VideoDataSource dataSource, String playReason,
            PlayerOrigin playerOrigin, Optional errorSource, Optional errorType, Object playbackInfo, VideoPlayerParams params,
            boolean hasEverPlayed, Exception exception, String details) {
        // A missing input becomes a null field rather than a failure. A null player type, origin
        // or data source, a data source with no A03, or an absent Optional all log null.
        // playbackInfo and exception go through String.valueOf, so a null logs as the text "null",
        // and is_ad is false when params is null.
        new EventLogger("video_exception").putString("reason", reason)
            .putString("player_type", playerType == null ? null : playerType.value)
            .putString("video_id", videoId)
            .putString("play_reason", playReason)
            .putBoolean("is_ad", params != null && params.isAd())
            .putString("uri", dataSource == null || dataSource.A03 == null ? null : dataSource.A03.toString())
            .putString("player_origin", playerOrigin == null ? null : playerOrigin.value)
            .putString("error_source", errorSource.isPresent() ? ((ErrorSource) errorSource.get()).value : null)
            .putString("error_type", errorType.isPresent() ? ((PlayerErrorType) errorType.get()).name() : null)
            .putString("playback_info", String.valueOf(playbackInfo))
            .putBoolean("has_ever_played", hasEverPlayed)
            .putString("exception", String.valueOf(exception))
            .putString("details", details).log();
    }
}
