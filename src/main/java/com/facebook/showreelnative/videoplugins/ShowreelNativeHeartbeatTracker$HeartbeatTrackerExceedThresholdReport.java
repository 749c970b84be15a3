/*
 * An immutable snapshot of one heartbeat check, serialized to JSON under the keys of its
 * JsonProperty annotations; the nested objects come out as nested JSON objects.
 */
package com.facebook.showreelnative.videoplugins;

import com.facebook.common.json.AutoGenJsonSerializer;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Report of a heartbeat that found the animation drifted from the video by more than the
 * threshold: both positions, the drift, the players' state and the heartbeat's state.
 */
@AutoGenJsonSerializer
public class ShowreelNativeHeartbeatTracker$HeartbeatTrackerExceedThresholdReport {

  @JsonProperty("vp_position")
  private final long mVideoPlayerPosition;

  @JsonProperty("kf_position")
  private final long mKeyframesPosition;

  /**
   * Stored as given; the report computes nothing from the two positions.
   */
  @JsonProperty("drift")
  private final long mDrift;

  @JsonProperty("player_status_info")
  private final ShowreelNativeHeartbeatTracker$PlayerStatusInfo mPlayerStatusInfo;

  /**
   * Held by reference. The status keeps its own mutable counters, so the counts written are those
   * at serialization time, not those at the moment the report was made.
   */
  @JsonProperty("heartbeat_status")
  private final ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus mStatus;

  public ShowreelNativeHeartbeatTracker$HeartbeatTrackerExceedThresholdReport(long videoPlayerPosition,
      long keyframesPosition,
      long drift,
      ShowreelNativeHeartbeatTracker$PlayerStatusInfo playerStatusInfo,
      ShowreelNativeHeartbeatTracker$HeartbeatTrackerStatus status) {
    mVideoPlayerPosition = videoPlayerPosition;
    mKeyframesPosition = keyframesPosition;
    mDrift = drift;
    mPlayerStatusInfo = playerStatusInfo;
    mStatus = status;
  }
}
