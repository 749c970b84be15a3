/*
 * Holds one session's report fields for JSON logging. The expected network latency is derived from
 * a NetworkStatusInfo when the object is constructed.
 */
package com.facebook.showreelnative.videoplugins;

import shared.NetworkStatusInfo;

import com.facebook.common.json.AutoGenJsonSerializer;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The data struct for logging details on each FBShowreel nativation session
 */
@AutoGenJsonSerializer
public class ShowreelNativeStateTracker$ReportExtras {

  @JsonProperty("player_type")
  private final String mPlayerType;

  @JsonProperty("sess_id")
  private final String mSessionId;

  @JsonProperty("elapsed_time")
  private final long mElapsedTime;

  /**
   * Null when no NetworkStatusInfo is given. Otherwise it is the base latency plus the extra
   * latency, with a negative extra clamped to zero: base 120 with extra -30 gives 120, and base
   * 120 with extra 40 gives 160. A base of zero or below gives -1.
   */
  @JsonProperty("expected_network_latency")
  private final Long mExpectedNetworkLatency;

  @JsonProperty("dev_yc")
  private final int mYearClassCategory;

  public ShowreelNativeStateTracker$ReportExtras(String playerType,
      long elapsedTimeInMs,
      NetworkStatusInfo latencyInfo,
      String sessionId,
      int yearClassCategory) {
    mPlayerType = playerType;
    mElapsedTime = elapsedTimeInMs;
    // -1 when no base latency is known
    mExpectedNetworkLatency = latencyInfo == null ?
        null
        : latencyInfo.baseLatency <= 0 ? -1L : latencyInfo.baseLatency + Math.max(0L, latencyInfo.extraLatency);
    mSessionId = sessionId;
    mYearClassCategory = yearClassCategory;
  }
}
