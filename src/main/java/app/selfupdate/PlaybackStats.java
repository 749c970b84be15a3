/*
 * Runs one no-audio check at a time. startNoAudioDetection records a video, its flags and the
 * start time. stopNoAudioDetection for the same video logs a warning if the video has no audio and
 * the volume is above zero, then clears the check. dumpDebugInfo writes the current fields as
 * entries and adds an issue when audio focus failed and debug logging is on.
 */
package app.selfupdate;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.inject.AssistedProvider;
import com.facebook.video.engine.api.VideoPlayerParams;

import java.util.List;

/**
 * One controller's playback statistics: whether its last audio focus request failed, and the
 * no-audio check, which reports a video without sound played with the volume up (with the player's
 * type and origin).
 */
public final class PlaybackStats {
    private final VideoPlayerLogger logger;
    private final ErrorLogHelperProvider errorLogHelper;
    public boolean audioFocusFailed;
    private String detectedVideoId;
    private boolean detectedHasNoAudio;
    private PlayReason detectedPlayReason;
    private PlayerType detectedPlayerType;
    private PlayerOrigin detectedPlayerOrigin;
    private long detectionStartMs;
    private long lastAudibleSilentMs;

    /**
     * The provider and the context are not kept; only the logger and the error log helper are
     * stored.
     */
    public PlaybackStats(AssistedProvider provider, VideoPlayerLogger logger, Context context, ErrorLogHelperProvider errorLogHelper) {
        this.logger = logger;
        this.errorLogHelper = errorLogHelper;
    }

    /**
     * A new start replaces any check already in progress, so only the latest video can be
     * reported.
     */
    public void startNoAudioDetection(String videoId, boolean hasNoAudio, VideoPlayerParams params, PlayerType playerType,
            PlayerOrigin playerOrigin, PlayReason playReason) {
        this.detectedVideoId = videoId;
        this.detectedHasNoAudio = hasNoAudio;
        this.detectedPlayReason = playReason;
        this.detectedPlayerType = playerType;
        this.detectedPlayerOrigin = playerOrigin;
        this.detectionStartMs = SystemClock.elapsedRealtime();
    }

    /** A video without sound that played with the volume up is reported with how long it played. */
    public void stopNoAudioDetection(String videoId, float volume) {
        // A stop for a null video or a different video is ignored and leaves the current check in
        // place.
        if (videoId == null || !videoId.equals(this.detectedVideoId)) {
            return;
        }
        if (this.detectedHasNoAudio && volume > 0.0f) {
            // Uses elapsed realtime, so wall clock changes don't affect the result. For example, a
            // start at 10000 ms and a stop at 13500 ms logs 3500 ms.
            this.lastAudibleSilentMs = SystemClock.elapsedRealtime() - this.detectionStartMs;
            ((RichVideoPlayerErrorLogHelper) this.errorLogHelper.get()).logWarning("no_audio",
                "Played " + this.lastAudibleSilentMs + " ms with volume " + volume + " and no audio in a "
                    + this.detectedPlayerType + " player from " + (this.detectedPlayerOrigin == null ? "an unknown origin"
                    : this.detectedPlayerOrigin.getFullName()), videoId);
        }
        // Cleared even when nothing was logged, so a second stop for the same video does nothing.
        this.detectedVideoId = null;
    }

    public void dumpDebugInfo(List entries, List attributes, List issues) {
        String tag = "PlaybackStats";
        entries.add(new DebugInfoEntry(tag, "audioFocusFailed", String.valueOf(this.audioFocusFailed)));
        entries.add(new DebugInfoEntry(tag, "noAudioVideoId", this.detectedVideoId));
        entries.add(new DebugInfoEntry(tag, "noAudioPlayReason", String.valueOf(this.detectedPlayReason)));
        entries.add(new DebugInfoEntry(tag, "lastAudibleSilentMs", String.valueOf(this.lastAudibleSilentMs)));
        if (this.audioFocusFailed && this.logger.debugLoggingEnabled) {
            issues.add(new DebugIssue("AudioFocusFailed", IntegerValues.ONE));
        }
    }
}
