/*
 * A holder whose threshold is fixed at construction, while delta and the exceed flag stay 0 and
 * false until someone sets them.
 */
package com.facebook.showreelnative.videoplugins;

import com.facebook.common.json.AutoGenJsonSerializer;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * How far the animation's duration is from the video's, and whether that is past the allowed
 * threshold; set on the first heartbeat.
 */
@AutoGenJsonSerializer
public class ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo {

  @JsonProperty("threshold")
  public final float mThreshold;

  @JsonProperty("delta")
  public float mDelta;

  @JsonProperty("is_exceed_threshold")
  public boolean mIsExceedThreshold;

  public ShowreelNativeHeartbeatTracker$VideoAnimDurationInfo(long thresholdInMS) {
    // Long milliseconds are stored as float, as in the heartbeat status.
    mThreshold = thresholdInMS;
  }
}
