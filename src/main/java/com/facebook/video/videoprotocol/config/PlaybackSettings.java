/*
 * Immutable, serializable bundle of playback tuning values: HTTP push and HTTP/3 switches, push
 * timeouts, load-control buffer sizes, ABR, congestion control, pacing, reporting flags and
 * network sampling weights. Each value is copied once from a PlaybackSettingsBuilder in the
 * constructor and then only read. TrackCoordinator, for example, builds a new copy with its own
 * sampling values before handing it to native code.
 */
package com.facebook.video.videoprotocol.config;

import app.selfupdate.PlaybackSettingsBuilder;

import java.io.Serializable;

public class PlaybackSettings implements Serializable {
  /**
   * Fixed serial version; changing it stops instances serialized under the old value from
   * deserializing.
   */
  private static final long serialVersionUID = 929441786866825801L;
  public final boolean enableHTTPPush;
  public final boolean shouldLogDebugEvent;
  public final boolean shouldLogTs;
  public final boolean enableTigonIdService;
  public final boolean shouldLogLiveTrace;
  public final boolean enableE2EHttpTracing;
  public final boolean enablePartialReliability;
  public final boolean enableHttp3;
  public final boolean forceHttp3;
  /**
   * Push timeouts are in seconds, unlike the millisecond buffer, latency and pacing fields below.
   */
  public final int pushDataTimeoutSeconds;
  public final int pushManifestTimeoutSeconds;
  /**
   * Buffer sizes are taken as given, with no range check and no check that the minimum stays below
   * the maximum.
   */
  public final int loadControlMinBufferMs;
  public final int loadControlMaxBufferMs;
  public final int loadControlBufferForPlaybackMs;
  public final int loadControlBufferForPlaybackAfterRebufferMs;
  public final boolean useNTPClock;
  public final String dataCancellationType;
  public final boolean enableServerAbr;
  public final boolean enableTigonRetries;
  public final int dataCancellationLatencyCapMs;
  public final String congestionControlAlgo;
  public final boolean useQUICDelaySignalGCC;
  public final boolean enableLossReport;
  public final boolean enableDelayReport;
  public final boolean enableClientInformationReport;
  public final int minBufferSizeMsAbrUp;
  /**
   * The weight and sampled fields up to httpMeasurementSampled are replaced by TrackCoordinator
   * with values from a LigerSamplePolicy, so caller-supplied values here do not reach native code
   * through it.
   */
  public final int flowTimeWeight;
  public final boolean flowTimeSampled;
  public final int cellTowerWeight;
  public final boolean certSampled;
  public final boolean cellTowerSampled;
  public final int httpMeasurementWeight;
  public final boolean httpMeasurementSampled;
  /**
   * Also replaced by TrackCoordinator, with the value of
   * TigonFlags.isConnectionLevelTracingEnabled().
   */
  public final boolean connectionLevelTracingEnabled;
  public final boolean enableSubscriptionRetry;
  public final boolean enableEgressPacing;
  public final double pacingRateCoefficient;
  public final boolean enableMetaDataFilter;
  public final boolean useSegmentSizeForAbr;
  public final int pacingMinDelayMs;
  public final int pacingMinChunkBytes;
  public final int minMsSinceStallAbrUp;

  /**
   * Copies every field one to one from the builder and keeps no reference to it, so later changes
   * to the builder do not affect this instance. No value is validated.
   */
  public PlaybackSettings(PlaybackSettingsBuilder builder) {
    enableHTTPPush = builder.enableHTTPPush;
    shouldLogDebugEvent = builder.shouldLogDebugEvent;
    shouldLogTs = builder.shouldLogTs;
    enableTigonIdService = builder.enableTigonIdService;
    shouldLogLiveTrace = builder.shouldLogLiveTrace;
    enableE2EHttpTracing = builder.enableE2EHttpTracing;
    enablePartialReliability = builder.enablePartialReliability;
    enableHttp3 = builder.enableHttp3;
    forceHttp3 = builder.forceHttp3;
    pushDataTimeoutSeconds = builder.pushDataTimeoutSeconds;
    pushManifestTimeoutSeconds = builder.pushManifestTimeoutSeconds;
    loadControlMinBufferMs = builder.loadControlMinBufferMs;
    loadControlMaxBufferMs = builder.loadControlMaxBufferMs;
    loadControlBufferForPlaybackMs = builder.loadControlBufferForPlaybackMs;
    loadControlBufferForPlaybackAfterRebufferMs =
        builder.loadControlBufferForPlaybackAfterRebufferMs;
    useNTPClock = builder.useNTPClock;
    dataCancellationType = builder.dataCancellationType;
    enableServerAbr = builder.enableServerAbr;
    enableTigonRetries = builder.enableTigonRetries;
    dataCancellationLatencyCapMs = builder.dataCancellationLatencyCapMs;
    congestionControlAlgo = builder.congestionControlAlgo;
    useQUICDelaySignalGCC = builder.useQUICDelaySignalGCC;
    enableLossReport = builder.enableLossReport;
    enableDelayReport = builder.enableDelayReport;
    enableClientInformationReport = builder.enableClientInformationReport;
    minBufferSizeMsAbrUp = builder.minBufferSizeMsAbrUp;
    flowTimeWeight = builder.flowTimeWeight;
    flowTimeSampled = builder.flowTimeSampled;
    cellTowerWeight = builder.cellTowerWeight;
    certSampled = builder.certSampled;
    cellTowerSampled = builder.cellTowerSampled;
    httpMeasurementWeight = builder.httpMeasurementWeight;
    httpMeasurementSampled = builder.httpMeasurementSampled;
    connectionLevelTracingEnabled = builder.connectionLevelTracingEnabled;
    enableSubscriptionRetry = builder.enableSubscriptionRetry;
    enableEgressPacing = builder.enableEgressPacing;
    pacingRateCoefficient = builder.pacingRateCoefficient;
    enableMetaDataFilter = builder.enableMetaDataFilter;
    useSegmentSizeForAbr = builder.useSegmentSizeForAbr;
    pacingMinDelayMs = builder.pacingMinDelayMs;
    pacingMinChunkBytes = builder.pacingMinChunkBytes;
    minMsSinceStallAbrUp = builder.minMsSinceStallAbrUp;
  }
}
