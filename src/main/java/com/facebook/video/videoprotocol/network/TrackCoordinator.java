/*
 * Sets up one native track session on the shared Tigon video service and then drives it through
 * native calls to start, prefetch, report player state and stop. The constructor gathers the video
 * service, its event base and the sampling decisions, and folds these into a new copy of the
 * caller's settings. It hands all of this to initHybrid, whose HybridData binds this object to its
 * native counterpart. Callbacks to the listeners go through weak references.
 */
package com.facebook.video.videoprotocol.network;

import app.selfupdate.NativeLibraryLoader;
import app.selfupdate.PlaybackSettingsBuilder;
import app.selfupdate.TigonFlags;

import com.facebook.jni.HybridData;
import com.facebook.proxygen.EventBase;
import com.facebook.proxygen.LigerSamplePolicy;
import com.facebook.tigon.iface.TigonServiceHolder;
import com.facebook.tigon.tigonvideo.TigonVideoConfig;
import com.facebook.tigon.tigonvideo.TigonVideoService;
import com.facebook.tigon.videoengine.TigonDataSourceFactory;
import com.facebook.video.videoprotocol.common.EventLogger;
import com.facebook.video.videoprotocol.config.PlaybackSettings;
import com.facebook.video.videoprotocol.config.PlayerStateReport;
import com.facebook.video.videoprotocol.config.StartVideoSettings;

import java.lang.ref.WeakReference;

/**
 * Native-backed coordinator for video playback and prefetch over Tigon.
 */
public class TrackCoordinator {
  static {
    // Runs once when the class loads, before any native method here can be called.
    NativeLibraryLoader.load("videoprotocol-playback-network-jni");
  }

  private final HybridData mHybridData;

  /**
   * The listeners arrive as weak references, so a listener with no other strong reference can be
   * garbage collected and then gets no callbacks.
   */
  public TrackCoordinator(String playbackSessionID,
                          String source,
                          String trackId,
                          WeakReference playbackSessionListener,
                          WeakReference prefetchSessionListener,
                          EventLogger eventLogger,
                          PlaybackSettings playbackSettings,
                          long startPlayback) {

    // Throws NullPointerException if the shared factory or its video service is missing, before
    // any native state is created.
    TigonDataSourceFactory tigonService = TigonDataSourceFactory.getInstance();
    if (tigonService == null) {
      throw new NullPointerException("Could not get TigonDataSourceFactory.");
    }
    TigonVideoService tigonVideoService = tigonService.videoService;
    if (tigonVideoService == null) {
      throw new NullPointerException("Could not get TigonService.");
    }
    EventBase eventBase = tigonService.eventBaseProvider.client.getEventBase();
    TigonVideoConfig tigonVideoConfig = tigonService.config;
    // A new policy is built for each coordinator from the configured sampling weights, and its
    // weight and sampled fields then override the caller's values below.
    LigerSamplePolicy ligerSamplePolicy = new LigerSamplePolicy(
      tigonVideoConfig.flowTimeSamplingWeight,
      tigonVideoConfig.cellTowerSamplingWeight,
      tigonVideoConfig.httpMeasurementSamplingWeight,
      false);
    // PlaybackSettings fields are final, so overriding values means seeding a builder from the
    // caller's settings and building a new instance.
    PlaybackSettingsBuilder psb = new PlaybackSettingsBuilder(playbackSettings);
    psb.cellTowerWeight = ligerSamplePolicy.mCellTowerWeight;
    psb.cellTowerSampled = ligerSamplePolicy.mCellTowerSampled;
    psb.certSampled = ligerSamplePolicy.mCertSampled;
    psb.flowTimeWeight = ligerSamplePolicy.mFlowTimeWeight;
    psb.flowTimeSampled = ligerSamplePolicy.mFlowTimeSampled;
    psb.httpMeasurementWeight = ligerSamplePolicy.mHttpMeasurementWeight;
    psb.httpMeasurementSampled = ligerSamplePolicy.mHttpMeasurementSampled;
    psb.connectionLevelTracingEnabled = TigonFlags.isConnectionLevelTracingEnabled();
    // tigonVideoService is passed as the TigonServiceHolder parameter, and the returned HybridData
    // ties the native peer to this object.
    mHybridData = initHybrid(
        playbackSessionID,
        source,
        trackId,
        tigonVideoService,
        eventBase,
        playbackSessionListener,
        prefetchSessionListener,
        eventLogger,
        new PlaybackSettings(psb),
        startPlayback);
  }

  private static native HybridData initHybrid(
      final String playbackSessionID,
      final String source,
      final String trackId,
      final TigonServiceHolder tigonServiceHolder,
      final EventBase eventBase,
      final WeakReference playbackSessionListener,
      final WeakReference prefetchSessionListener,
      final EventLogger eventLogger,
      final PlaybackSettings playbackSettings,
      final long startPlayback);

  public native void startVideo(StartVideoSettings startVideoSettings);

  public native void prefetchVideo(StartVideoSettings startVideoSettings);

  public native void sendPlayerStateReport(PlayerStateReport playerStateReport);

  public native void stopVideo();
}
