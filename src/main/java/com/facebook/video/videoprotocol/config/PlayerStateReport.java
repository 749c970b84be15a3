/*
 * Immutable, serializable snapshot of player timing sent through
 * TrackCoordinator.sendPlayerStateReport: last buffering and playback times, stall and play
 * durations since the previous report, and buffer size in milliseconds.
 */
package com.facebook.video.videoprotocol.config;

import app.selfupdate.PlayerStateReportBuilder;

import java.io.Serializable;

public class PlayerStateReport implements Serializable {
  private static final long serialVersionUID = 178862974904053476L;
  public final long lastBufferingTime;
  public final long lastPlaybackTime;
  public final long stallDurationMsSinceLastReport;
  public final long playDurationMsSinceLastReport;
  public final long bufferSizeMs;
  public final String playerState;

  public PlayerStateReport(PlayerStateReportBuilder builder) {
    lastBufferingTime = builder.lastBufferingTime;
    lastPlaybackTime = builder.lastPlaybackTime;
    stallDurationMsSinceLastReport = builder.stallDurationMsSinceLastReport;
    playDurationMsSinceLastReport = builder.playDurationMsSinceLastReport;
    bufferSizeMs = builder.bufferSizeMs;
    // playerState is not read from the builder; every report carries an empty string here.
    playerState = "";
  }
}
