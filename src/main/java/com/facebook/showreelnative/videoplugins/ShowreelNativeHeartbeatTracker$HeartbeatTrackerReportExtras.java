/*
 * Bundles one heartbeat report for JSON logging: the player type, heartbeat count, heartbeat
 * session ID, time-smoothing flag, nested animation-duration and player-status objects, session ID
 * and device year-class category. Every value comes from the single constructor. Five fields are
 * final, while the two nested objects and the session ID are not.
 */
package com.facebook.showreelnative.videoplugins;

import com.facebook.common.json.AutoGenJsonSerializer;
import com.fasterxml.jackson.annotation.JsonProperty;

@AutoGenJsonSerializer
public class ShowreelNativeHeartbeatTracker$HeartbeatTrackerReportExtras {

  @JsonProperty("player_type")
  private final String mPlayerType;

  @JsonProperty("heartbeat_count")
  private final long mHeartbeatCount;

  @JsonProperty("heartbeat_session_id")
  private final String mHeartbeatSessionId;

  @JsonProperty("is_time_smoothing_disabled")
  private final boolean mIsTimeSmoothingDisabled;

  @JsonProperty("video_anim_duration_info")
  private ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo mVideoAnimDurationInfo;

  @JsonProperty("player_status_info")
  private ShowreelNativeHeartbeatTracker$PlayerStatusInfo mPlayerStatusInfo;

  @JsonProperty("sess_id")
  private String mSessionId;

  /**
   * Serialized under the key dev_yc and filled from the constructor's last parameter, category.
   */
  @JsonProperty("dev_yc")
  private final int mYearClassCategory;

  /**
   * The heartbeat session ID comes first and the player type second, which is the reverse of the
   * field order. Swapping these two String arguments still compiles but mislabels both values in
   * the report.
   */
  public ShowreelNativeHeartbeatTracker$HeartbeatTrackerReportExtras(String heartbeatSessionId,
      String playerType,
      long heartbeatCount,
      boolean isTimeSmoothingDisabled,
      ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo videoAnimDurationInfo,
      ShowreelNativeHeartbeatTracker$PlayerStatusInfo playerStatusInfo,
      String sessionId,
      int category) {
    mHeartbeatSessionId = heartbeatSessionId;
    mPlayerType = playerType;
    mHeartbeatCount = heartbeatCount;
    mIsTimeSmoothingDisabled = isTimeSmoothingDisabled;
    mVideoAnimDurationInfo = videoAnimDurationInfo;
    mPlayerStatusInfo = playerStatusInfo;
    mSessionId = sessionId;
    mYearClassCategory = category;
  }
}
