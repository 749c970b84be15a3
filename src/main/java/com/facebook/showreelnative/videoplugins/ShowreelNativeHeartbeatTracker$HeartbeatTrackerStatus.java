/*
 * Fixed settings of a heartbeat plus two counters that start at 0; the counters are public and
 * mutable, so whoever holds the object updates them in place.
 */
package com.facebook.showreelnative.videoplugins;

import com.facebook.common.json.AutoGenJsonSerializer;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The running state of one heartbeat: the drift threshold, the interval between beats, how many
 * beats ran and how many found the drift past the threshold.
 */
@AutoGenJsonSerializer
public class ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus {

  @JsonProperty("threshold")
  public final float mThreshold;

  @JsonProperty("interval")
  public final float mInterval;

  @JsonProperty("heartbeat_count")
  public long mHeartBeatCount;

  @JsonProperty("exceed_threshold_count")
  public long mExceedThresholdCount;

  /**
   * Shared by reference, so later updates to the duration info show in this status.
   */
  @JsonProperty("video_anim_duration_info")
  public final ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo mVideoAnimDurationInfo;

  public ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus(long thresholdInMS, long intervalInMS,
      ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo videoAnimDurationInfo) {
    // The long milliseconds widen to float; values above 16,777,216 (2^24) may lose their last
    // units.
    mThreshold = thresholdInMS;
    mInterval = intervalInMS;
    mVideoAnimDurationInfo = videoAnimDurationInfo;
  }
}
