/*
 * Performs one check of how far a keyframe animation has drifted from its video player, updates
 * the tracker's running status and logs the result as an analytics event. It reads positions and
 * durations from the plugin, records the duration mismatch on the first heartbeat, and compares
 * the position drift with the status threshold. A drift above the threshold raises the exceed
 * count and sends a serialized error report. Each check that passes the early returns then
 * serializes a block of extras and logs a sampled heartbeat event. The status object belongs to
 * the tracker and is changed in place, so counters accumulate across runs.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$HeartbeatTrackerExceedThresholdReport;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$HeartbeatTrackerReportExtras;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$PlayerStatusInfo;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo;

public final class HeartbeatCheckRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$CheckVideoPlayerAndKeyframesProgressRunnable";
    /**
     * Source of the plugin reference, shared status, service scope and logging identifiers; the
     * runnable keeps no state of its own.
     */
    public final HeartbeatTracker tracker;

    public HeartbeatCheckRunnable(HeartbeatTracker tracker) {
        this.tracker = tracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Float boxedPlayerDuration;
        float animationDuration;
        ShowreelNativePlugin showreelNativePlugin = tracker.pluginRef.get();
        // A missing plugin, position or status ends the check before any counter changes or any
        // event is logged.
        if (showreelNativePlugin == null) {
            Logger3.logWarning("ShowreelNativeHeartbeatTracker", "videoPlugin is null");
            return;
        }
        PlaybackController playbackController = showreelNativePlugin.playbackController;
        Long playerCurrentPosition = playbackController != null ? Long.valueOf(playbackController.getPositionMs()) : null;
        Long showreelNativeCurrentPosition = showreelNativePlugin.getAnimationPositionMs();
        // Both positions are needed for drift, so a check with either one missing is dropped
        // instead of being logged with placeholders.
        if (playerCurrentPosition == null || showreelNativeCurrentPosition == null) {
            Logger3.logWarning("ShowreelNativeHeartbeatTracker", "showreelNativeCurrentPosition or showreelNativeCurrentPosition is null");
            return;
        }
        ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus status = tracker.statusRef.get();
        if (status == null) {
            Logger3.logWarning("ShowreelNativeHeartbeatTracker", "heartbeatTrackerStatus is null");
            return;
        }
        // Durations use -1 as the unknown marker, and these values are logged as they are in the
        // heartbeat event.
        PlaybackController player = showreelNativePlugin.playbackController;
        if ((player != null ? Float.valueOf(player.getDuration()) : null) != null) {
            PlaybackController player2 = showreelNativePlugin.playbackController;
            boxedPlayerDuration = player2 != null ? Float.valueOf((float) player2.getDuration()) : null;
        } else {
            boxedPlayerDuration = Float.valueOf(-1.0f);
        }
        float playerDuration = boxedPlayerDuration.floatValue();
        if (showreelNativePlugin.getAnimationDurationMs() != null) {
            animationDuration = showreelNativePlugin.getAnimationDurationMs().floatValue();
        } else {
            animationDuration = -1.0f;
        }
        // The duration mismatch is measured only on the first heartbeat, because the count is
        // raised right after; e.g. a 10000 video and a 9800 animation give a delta of 200, flagged
        // when above the duration threshold. If either duration is unknown at that point, later
        // runs leave it unfilled.
        if (status.mHeartBeatCount == 0 && playerDuration != -1.0f && animationDuration != -1.0f) {
            ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo videoAnimDurationInfo = status.mVideoAnimDurationInfo;
            float durationDelta = Math.abs(playerDuration - animationDuration);
            videoAnimDurationInfo.mDelta = durationDelta;
            videoAnimDurationInfo.mIsExceedThreshold = durationDelta > videoAnimDurationInfo.mThreshold;
        }
        // Counts every check that got past the early returns, whether or not it exceeds the
        // threshold.
        status.mHeartBeatCount++;
        // Drift is the absolute position gap, e.g. animation at 5300 and video at 5000 give 300.
        long positionDifference = showreelNativeCurrentPosition.longValue() - playerCurrentPosition.longValue();
        long drift = Math.abs(positionDifference);
        String playerSourceId = null;
        // The data source URI is included only when the boolean experiment is on and the plugin
        // has a data source; otherwise it stays null in the player status info.
        String uri = ((BooleanExperimentReader) ServiceLocator.get(3, 9841, tracker.scope)).getBoolean(358, false) && showreelNativePlugin.getVideoDataSource() != null ? showreelNativePlugin.getVideoDataSource().toString() : null;
        RichVideoPlayer richVideoPlayer = showreelNativePlugin.richVideoPlayer;
        if (richVideoPlayer != null) {
            playerSourceId = richVideoPlayer.getSourceId();
        }
        PlaybackController player3 = showreelNativePlugin.playbackController;
        // Built once and shared by the exceed report and the extras, so both describe the same
        // moment.
        ShowreelNativeHeartbeatTracker$PlayerStatusInfo playerStatusInfo = new ShowreelNativeHeartbeatTracker$PlayerStatusInfo(playerSourceId, uri, player3 == null ? false : player3.isPlaying(), showreelNativePlugin.keyframesAnimator == null ? false : showreelNativePlugin.keyframesAnimator.isPlaying());
        boolean exceededThreshold = false;
        // Strictly greater than: a drift equal to the threshold does not count as exceeding it.
        if (drift > status.mThreshold) {
            String exceedReport = "null";
            // Raised before serializing, so the report carries the updated count through the
            // status object it includes.
            status.mExceedThresholdCount++;
            try {
                exceedReport = JsonMapperHolder.getMapper().serialize(new ShowreelNativeHeartbeatTracker$HeartbeatTrackerExceedThresholdReport(playerCurrentPosition.longValue(), showreelNativeCurrentPosition.longValue(), drift, playerStatusInfo, status));
            } catch (JsonMappingException e) {
                AnalyticsLogger5 failureLogger = (AnalyticsLogger5) ServiceLocator.get(2, 34199, tracker.scope);
                String formatted = ThrowableFormatter.format(e);
                HeartbeatTracker heartbeatTracker = tracker;
                ShowreelErrorLogger.reportError(failureLogger, formatted, "Serialize heartbeat tracker exceed threshold report failed", heartbeatTracker.logTag, "REPORT", heartbeatTracker.attributes, heartbeatTracker.identifiers, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.get(0, 41299, heartbeatTracker.scope)));
                exceedReport = "null";
            }
            HeartbeatTracker heartbeatTracker = tracker;
            ShowreelErrorLogger.reportError((AnalyticsLogger5) ServiceLocator.get(2, 34199, heartbeatTracker.scope), exceedReport, "Heartbeat Tracker Exceed Threshold", heartbeatTracker.logTag, "ERROR", heartbeatTracker.attributes, heartbeatTracker.identifiers, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.get(0, 41299, heartbeatTracker.scope)));
            Logger3.logWarningFormat("ShowreelNativeHeartbeatTracker", "Heartbeat Tracker Exceed Threshold: %s", new Object[]{exceedReport});
            // Applies only to this run; it feeds the is_exceed_threshold field of the heartbeat
            // event.
            exceededThreshold = true;
        }
        // If the extras fail to serialize, reportExtras stays "null" and the heartbeat event is
        // still logged below.
        String reportExtras = "null";
        try {
            JsonDeserializer mapper = JsonMapperHolder.getMapper();
            HeartbeatTracker heartbeatTracker = tracker;
            String trackerName = heartbeatTracker.trackerName;
            PlayerType playerType = heartbeatTracker.playerType;
            String playerTypeValue = playerType != null ? playerType.value : null;
            long heartbeatCount = status.mHeartBeatCount;
            // Read from the experiment reader held by the logging helper, defaulting to false when
            // unset.
            boolean timeSmoothingDisabled = ((ShowreelLoggingHelper) ServiceLocator.get(4, 41810, heartbeatTracker.scope)).experiments.getBoolean(354, false);
            ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo videoAnimDurationInfo = status.mVideoAnimDurationInfo;
            ShowreelNativeLoggingIdentifiers identifiers = heartbeatTracker.identifiers;
            // With identifiers present a missing session id becomes "null"; without identifiers it
            // stays Java null in the extras.
            String sessionId = null;
            if (identifiers != null) {
                sessionId = identifiers.sessionId;
                if (sessionId == null) {
                    sessionId = "null";
                }
            }
            int deviceType = DeviceTypeHelper.getDeviceType((Context) ServiceLocator.get(0, 41299, heartbeatTracker.scope));
            reportExtras = mapper.serialize(new ShowreelNativeHeartbeatTracker$HeartbeatTrackerReportExtras(trackerName, playerTypeValue, heartbeatCount, timeSmoothingDisabled, videoAnimDurationInfo, playerStatusInfo, sessionId, deviceType));
        } catch (JsonMappingException e) {
            AnalyticsLogger5 failureLogger = (AnalyticsLogger5) ServiceLocator.get(2, 34199, tracker.scope);
            String formatted = ThrowableFormatter.format(e);
            HeartbeatTracker heartbeatTracker = tracker;
            ShowreelErrorLogger.reportError(failureLogger, formatted, "Serialize heartbeat tracker report extras failed", heartbeatTracker.logTag, "REPORT", heartbeatTracker.attributes, heartbeatTracker.identifiers, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.get(0, 41299, heartbeatTracker.scope)));
        }
        HeartbeatTracker heartbeatTracker = tracker;
        AnalyticsLogger5 analyticsLogger = (AnalyticsLogger5) ServiceLocator.get(2, 34199, heartbeatTracker.scope);
        // The running exceed count is stored as a long and narrowed to int for the event field.
        int exceedThresholdCount = (int) status.mExceedThresholdCount;
        float interval = status.mInterval;
        float threshold = status.mThreshold;
        String logTag = heartbeatTracker.logTag;
        ShowreelAttributes showreelAttributes = heartbeatTracker.attributes;
        ShowreelNativeLoggingIdentifiers identifiers = heartbeatTracker.identifiers;
        AnalyticsEvent newEvent = analyticsLogger.newEvent("showreel_native_heartbeat");
        USLEBaseShape0S0000000 heartbeatEvent = new USLEBaseShape0S0000000(newEvent, 836);
        String adId = null;
        String attributesSourceId = showreelAttributes != null ? showreelAttributes.sourceId : null;
        String trackingId = identifiers != null ? identifiers.trackingId : null;
        String videoId = identifiers != null ? identifiers.videoId : null;
        // Fields are added and the event logged only when it is sampled; otherwise this heartbeat
        // produces no event, though the status counters above have already changed.
        if (heartbeatEvent.isSampled()) {
            heartbeatEvent.addInt("exceed_threshold_count", exceedThresholdCount);
            heartbeatEvent.addFloat(IdK.$const$string(178), Float.valueOf(interval));
            heartbeatEvent.addFloat("heartbeat_threshold", Float.valueOf(threshold));
            heartbeatEvent.addBoolean("is_exceed_threshold", exceededThreshold);
            USLEBaseShape0S0000000 withLogTag = heartbeatEvent.setStringField(logTag, 357);
            withLogTag.addFloat("showreel_native_video_duration", Float.valueOf(animationDuration));
            // Positions are converted from long to float for the event.
            withLogTag.addFloat("showreel_native_video_time", Float.valueOf((float) showreelNativeCurrentPosition.longValue()));
            // Missing source, tracking and video ids are logged as the text "null" instead of
            // being left unset.
            USLEBaseShape0S0000000 withIdentifiers = withLogTag.setStringField(attributesSourceId == null ? "null" : attributesSourceId, 471).setStringField(trackingId == null ? "null" : trackingId, 485).setStringField(videoId == null ? "null" : videoId, 515);
            withIdentifiers.addFloat("video_playback_video_duration", Float.valueOf(playerDuration));
            withIdentifiers.addFloat("video_playback_video_time", Float.valueOf((float) playerCurrentPosition.longValue()));
            withIdentifiers.addFloat("video_time_delta", Float.valueOf(drift));
            if (identifiers != null) {
                adId = identifiers.adId;
                if (adId == null) {
                    adId = "null";
                }
            }
            withIdentifiers.setStringField(adId, 13);
            // Carries the serialized extras, or "null" when their serialization failed.
            withIdentifiers.setStringField(reportExtras, 173);
            withIdentifiers.log();
        }
    }
}
