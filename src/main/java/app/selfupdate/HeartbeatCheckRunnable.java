package app.selfupdate;

import android.content.Context;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$HeartbeatTrackerExceedThresholdReport;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$HeartbeatTrackerReportExtras;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$PlayerStatusInfo;
import com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo;

/**
 * Periodic check that compares the player's position with the keyframe animation's position,
 * counts drifts past the status threshold and logs one heartbeat event per run that gets past the
 * null checks.
 */
public final class HeartbeatCheckRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$CheckVideoPlayerAndKeyframesProgressRunnable";
    public final HeartbeatTracker tracker;

    public HeartbeatCheckRunnable(HeartbeatTracker tracker) {
        this.tracker = tracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Float f;
        float f2;
        // The plugin is held weakly, so it can be gone by the time this runs; the check then stops
        // without logging anything.
        ShowreelNativePlugin showreelNativePlugin = tracker.pluginRef.get();
        if (showreelNativePlugin == null) {
            Logger3.logWarning("ShowreelNativeHeartbeatTracker", "videoPlugin is null");
            return;
        }
        PlaybackController playbackController = showreelNativePlugin.playbackController;
        Long playerCurrentPosition = playbackController != null ? Long.valueOf(playbackController.getPositionMs()) : null;
        Long showreelNativeCurrentPosition = showreelNativePlugin.getAnimationPositionMs();
        // Both positions are needed to compute the drift, so a run with either one missing is
        // skipped entirely and the heartbeat count is not advanced.
        if (playerCurrentPosition == null || showreelNativeCurrentPosition == null) {
            Logger3.logWarning("ShowreelNativeHeartbeatTracker", "showreelNativeCurrentPosition or showreelNativeCurrentPosition is null");
            return;
        }
        ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus showreelNativeHeartbeatTracker$HeartbeatTrackerStatus = tracker.statusRef.get();
        if (showreelNativeHeartbeatTracker$HeartbeatTrackerStatus == null) {
            Logger3.logWarning("ShowreelNativeHeartbeatTracker", "heartbeatTrackerStatus is null");
            return;
        }
        // A duration of -1 marks "unknown" for both the player and the animation, and the duration
        // comparison below is skipped when either one is unknown.
        PlaybackController player = showreelNativePlugin.playbackController;
        if ((player != null ? Float.valueOf(player.getDuration()) : null) != null) {
            PlaybackController player2 = showreelNativePlugin.playbackController;
            f = player2 != null ? Float.valueOf((float) player2.getDuration()) : null;
        } else {
            f = Float.valueOf(-1.0f);
        }
        float floatValue = f.floatValue();
        if (showreelNativePlugin.getAnimationDurationMs() != null) {
            f2 = showreelNativePlugin.getAnimationDurationMs().floatValue();
        } else {
            f2 = -1.0f;
        }
        // The duration delta is computed only on the first counted heartbeat, so a later change in
        // either duration is never recorded. For example, durations of 15000 and 14800 give a
        // delta of 200, which exceeds a threshold of 100.
        if (showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mHeartBeatCount == 0 && floatValue != -1.0f && f2 != -1.0f) {
            ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo videoAnimDurationInfo = showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mVideoAnimDurationInfo;
            float durationDelta = Math.abs(floatValue - f2);
            videoAnimDurationInfo.mDelta = durationDelta;
            videoAnimDurationInfo.mIsExceedThreshold = durationDelta > videoAnimDurationInfo.mThreshold;
        }
        // The count is incremented before it is serialized into the report extras, so the first
        // logged heartbeat carries a count of 1.
        showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mHeartBeatCount++;
        // The drift is the animation position minus the player position, taken as an absolute
        // value. For example, 5200 against 5000 gives 200.
        long longValue = showreelNativeCurrentPosition.longValue() - playerCurrentPosition.longValue();
        long abs = Math.abs(longValue);
        String str = null;
        // The data source string is included only when experiment flag 358 is on, which keeps the
        // URI out of the report otherwise.
        String uri = ((BooleanExperimentReader) ServiceLocator.get(3, 9841, tracker.scope)).getBoolean(358, false) && showreelNativePlugin.getVideoDataSource() != null ? showreelNativePlugin.getVideoDataSource().toString() : null;
        RichVideoPlayer richVideoPlayer = showreelNativePlugin.richVideoPlayer;
        if (richVideoPlayer != null) {
            str = richVideoPlayer.getSourceId();
        }
        PlaybackController player3 = showreelNativePlugin.playbackController;
        ShowreelNativeHeartbeatTracker$PlayerStatusInfo showreelNativeHeartbeatTracker$PlayerStatusInfo = new ShowreelNativeHeartbeatTracker$PlayerStatusInfo(str, uri, player3 == null ? false : player3.isPlaying(), showreelNativePlugin.keyframesAnimator == null ? false : showreelNativePlugin.keyframesAnimator.isPlaying());
        boolean z = false;
        // The comparison is strictly greater than, so a drift exactly equal to the threshold is
        // not counted as exceeding it.
        if (abs > showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mThreshold) {
            String str2 = "null";
            showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mExceedThresholdCount++;
            try {
                // If serialization fails, the failure itself is reported and the error is still
                // sent below with the literal text "null" as its payload, so each exceedance is
                // logged exactly once.
                str2 = JsonMapperHolder.getMapper().serialize(new ShowreelNativeHeartbeatTracker$HeartbeatTrackerExceedThresholdReport(playerCurrentPosition.longValue(), showreelNativeCurrentPosition.longValue(), abs, showreelNativeHeartbeatTracker$PlayerStatusInfo, showreelNativeHeartbeatTracker$HeartbeatTrackerStatus));
            } catch (JsonMappingException e) {
                AnalyticsLogger5 failureLogger = (AnalyticsLogger5) ServiceLocator.get(2, 34199, tracker.scope);
                String formatted = ThrowableFormatter.format(e);
                HeartbeatTracker heartbeatTracker = tracker;
                ShowreelErrorLogger.reportError(failureLogger, formatted, "Serialize heartbeat tracker exceed threshold report failed", heartbeatTracker.logTag, "REPORT", heartbeatTracker.attributes, heartbeatTracker.identifiers, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.get(0, 41299, heartbeatTracker.scope)));
                str2 = "null";
            }
            HeartbeatTracker heartbeatTracker2 = tracker;
            ShowreelErrorLogger.reportError((AnalyticsLogger5) ServiceLocator.get(2, 34199, heartbeatTracker2.scope), str2, "Heartbeat Tracker Exceed Threshold", heartbeatTracker2.logTag, "ERROR", heartbeatTracker2.attributes, heartbeatTracker2.identifiers, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.get(0, 41299, heartbeatTracker2.scope)));
            Logger3.logWarningFormat("ShowreelNativeHeartbeatTracker", "Heartbeat Tracker Exceed Threshold: %s", new Object[]{str2});
            z = true;
        }
        // If the extras fail to serialize, str3 stays "null" and the heartbeat event is still
        // logged below.
        String str3 = "null";
        try {
            JsonDeserializer mapper = JsonMapperHolder.getMapper();
            HeartbeatTracker heartbeatTracker3 = tracker;
            String str4 = heartbeatTracker3.trackerName;
            PlayerType playerType = heartbeatTracker3.playerType;
            String str5 = playerType != null ? playerType.value : null;
            long j = showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mHeartBeatCount;
            boolean z2 = ((ShowreelLoggingHelper) ServiceLocator.get(4, 41810, heartbeatTracker3.scope)).experiments.getBoolean(354, false);
            ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo showreelNativeHeartbeatTracker$VideoAnimDurationInfo = showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mVideoAnimDurationInfo;
            HeartbeatTracker heartbeatTracker4 = tracker;
            ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers = heartbeatTracker4.identifiers;
            String str6 = null;
            // A missing identifiers object leaves the session id as a Java null, while a missing
            // session id alone becomes the text "null".
            if (showreelNativeLoggingIdentifiers != null) {
                str6 = showreelNativeLoggingIdentifiers.sessionId;
                if (str6 == null) {
                    str6 = "null";
                }
            }
            int deviceType = DeviceTypeHelper.getDeviceType((Context) ServiceLocator.get(0, 41299, heartbeatTracker4.scope));
            str3 = mapper.serialize(new ShowreelNativeHeartbeatTracker$HeartbeatTrackerReportExtras(str4, str5, j, z2, showreelNativeHeartbeatTracker$VideoAnimDurationInfo, showreelNativeHeartbeatTracker$PlayerStatusInfo, str6, deviceType));
        } catch (JsonMappingException e2) {
            AnalyticsLogger5 failureLogger = (AnalyticsLogger5) ServiceLocator.get(2, 34199, tracker.scope);
            String formatted = ThrowableFormatter.format(e2);
            HeartbeatTracker heartbeatTracker5 = tracker;
            ShowreelErrorLogger.reportError(failureLogger, formatted, "Serialize heartbeat tracker report extras failed", heartbeatTracker5.logTag, "REPORT", heartbeatTracker5.attributes, heartbeatTracker5.identifiers, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.get(0, 41299, heartbeatTracker5.scope)));
        }
        HeartbeatTracker heartbeatTracker6 = tracker;
        AnalyticsLogger5 analyticsLogger5 = (AnalyticsLogger5) ServiceLocator.get(2, 34199, heartbeatTracker6.scope);
        int i = (int) showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mExceedThresholdCount;
        float interval = showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mInterval;
        float threshold = showreelNativeHeartbeatTracker$HeartbeatTrackerStatus.mThreshold;
        String str8 = heartbeatTracker6.logTag;
        ShowreelAttributes showreelAttributes = heartbeatTracker6.attributes;
        ShowreelNativeLoggingIdentifiers showreelNativeLoggingIdentifiers2 = heartbeatTracker6.identifiers;
        AnalyticsEvent newEvent = analyticsLogger5.newEvent("showreel_native_heartbeat");
        USLEBaseShape0S0000000 uSLEBaseShape0S0000000 = new USLEBaseShape0S0000000(newEvent, 836);
        String str9 = null;
        String str10 = showreelAttributes != null ? showreelAttributes.sourceId : null;
        String str11 = showreelNativeLoggingIdentifiers2 != null ? showreelNativeLoggingIdentifiers2.trackingId : null;
        String str12 = showreelNativeLoggingIdentifiers2 != null ? showreelNativeLoggingIdentifiers2.videoId : null;
        // Fields are only filled and the event only logged when this run is sampled, but the
        // counters above have already been updated either way.
        if (uSLEBaseShape0S0000000.isSampled()) {
            uSLEBaseShape0S0000000.addInt("exceed_threshold_count", i);
            uSLEBaseShape0S0000000.addFloat(IdK.$const$string(178), Float.valueOf(interval));
            uSLEBaseShape0S0000000.addFloat("heartbeat_threshold", Float.valueOf(threshold));
            uSLEBaseShape0S0000000.addBoolean("is_exceed_threshold", z);
            USLEBaseShape0S0000000 withLogTag = uSLEBaseShape0S0000000.setStringField(str8, 357);
            withLogTag.addFloat("showreel_native_video_duration", Float.valueOf(f2));
            withLogTag.addFloat("showreel_native_video_time", Float.valueOf((float) showreelNativeCurrentPosition.longValue()));
            USLEBaseShape0S0000000 withIdentifiers = withLogTag.setStringField(str10 == null ? "null" : str10, 471).setStringField(str11 == null ? "null" : str11, 485).setStringField(str12 == null ? "null" : str12, 515);
            withIdentifiers.addFloat("video_playback_video_duration", Float.valueOf(floatValue));
            withIdentifiers.addFloat("video_playback_video_time", Float.valueOf((float) playerCurrentPosition.longValue()));
            withIdentifiers.addFloat("video_time_delta", Float.valueOf(abs));
            if (showreelNativeLoggingIdentifiers2 != null) {
                str9 = showreelNativeLoggingIdentifiers2.adId;
                if (str9 == null) {
                    str9 = "null";
                }
            }
            withIdentifiers.setStringField(str9, 13);
            withIdentifiers.setStringField(str3, 173);
            withIdentifiers.log();
        }
    }
}
