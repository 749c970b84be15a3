/*
 * Records the video ID and resource, and whether the video player and the keyframes animation are
 * each playing, for JSON logging. The in-sync flag is derived in the constructor rather than
 * passed in.
 */
package com.facebook.showreelnative.videoplugins;

import com.facebook.common.json.AutoGenJsonSerializer;
import com.fasterxml.jackson.annotation.JsonProperty;

@AutoGenJsonSerializer
public class ShowreelNativeHeartbeatTracker$PlayerStatusInfo {

  @JsonProperty("vp_video_id")
  private String mVideoPlayerVideoId;

  @JsonProperty("video_res")
  private String mVideoResource;

  @JsonProperty("is_vp_playing")
  private final boolean mIsVideoPlayerPlaying;

  @JsonProperty("is_kf_playing")
  private final boolean mIsKeyframesPlaying;

  @JsonProperty("is_in_sync")
  private final boolean mIsInSync;

  public ShowreelNativeHeartbeatTracker$PlayerStatusInfo(String videoPlayerVideoId,
      String videoResource,
      boolean isVideoPlayerPlaying,
      boolean isKeyframesPlaying) {
    mVideoPlayerVideoId = videoPlayerVideoId;
    mVideoResource = videoResource;
    mIsVideoPlayerPlaying = isVideoPlayerPlaying;
    mIsKeyframesPlaying = isKeyframesPlaying;
    // True when both are playing or both are stopped: true,true or false,false gives true, while
    // true,false gives false.
    mIsInSync = mIsVideoPlayerPlaying == mIsKeyframesPlaying;
  }
}
