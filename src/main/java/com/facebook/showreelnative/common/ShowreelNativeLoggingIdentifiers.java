/*
 * Holds the ad, video, tracking and session IDs written to JSON under snake_case keys. The
 * two-argument constructor fills only the video and session IDs, and leaves the ad and tracking
 * IDs null.
 */
package com.facebook.showreelnative.common;

import com.facebook.common.json.AutoGenJsonSerializer;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Common data struct for logging IDs
 */
@AutoGenJsonSerializer
public class ShowreelNativeLoggingIdentifiers {

  public ShowreelNativeLoggingIdentifiers(String videoId, String sessId) {
    this.videoId = videoId;
    this.sessionId = sessId;
  }

  public ShowreelNativeLoggingIdentifiers() {}

  @JsonProperty("ad_id")
  public String adId;

  @JsonProperty("video_id")
  public String videoId;

  @JsonProperty("tracking_id")
  public String trackingId;

  @JsonProperty("sess_id")
  public String sessionId;
}
