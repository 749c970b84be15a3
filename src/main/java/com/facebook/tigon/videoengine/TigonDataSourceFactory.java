/*
 * Builds the video data source factory around a TigonVideoService. The constructor takes one event
 * base from eventBaseProvider.service, optionally wraps it in a TigonVideoLog, and passes the
 * executor, event base, context, config, that log and a new TigonStatesObserver to the service.
 * The static instance and listener fields are shared process-wide, and the constructor sets none
 * of them.
 */
package com.facebook.tigon.videoengine;

import shared.EventBaseProvider;
import shared.DataSourceFactory;
import app.selfupdate.RmdMonitor;
import app.selfupdate.TigonStatesObserver;
import app.selfupdate.TigonVideoLog;

import android.content.Context;

import com.facebook.tigon.tigonobserver.TigonObservable;
import com.facebook.tigon.tigonvideo.TigonVideoConfig;
import com.facebook.tigon.tigonvideo.TigonVideoService;
import com.facebook.video.heroplayer.ipc.TigonStatesListener;
import com.facebook.video.heroplayer.ipc.TigonTraceListener;
import com.facebook.video.heroplayer.ipc.TigonTrafficShapingListener;

import java.util.concurrent.ScheduledExecutorService;

// Video player data source factory implementation backed by TigonVideoService
public final class TigonDataSourceFactory extends DataSourceFactory {
  /**
   * Class.toString prefixes the name with "class ", so the tag reads "class
   * com.facebook.tigon.videoengine.TigonDataSourceFactory".
   */
  public static final String TAG = TigonDataSourceFactory.class.toString();

  public TigonObservable mNativeObserver;
  public final TigonVideoService videoService;
  public final ScheduledExecutorService executorService;
  public final EventBaseProvider eventBaseProvider;
  public final TigonVideoConfig config;
  public final TigonVideoLog flytrapReport;

  public static synchronized TigonDataSourceFactory getInstance() {
    // Returns whatever the public static field holds, which is null until something assigns it.
    return instance;
  }

  public TigonDataSourceFactory(
          ScheduledExecutorService executorService,
          EventBaseProvider eventBaseProvider,
          Context context,
          TigonVideoConfig config) {
    this.executorService = executorService;
    this.eventBaseProvider = eventBaseProvider;
    this.config = config;
    // This must be assigned before the service is built, because the service receives it; it is
    // null when enableFlytrapReport is false.
    this.flytrapReport = config.enableFlytrapReport ? new TigonVideoLog(eventBaseProvider.service.getEventBase()) : null;
    this.videoService = new TigonVideoService(executorService, this.eventBaseProvider.service.getEventBase(), context, this.config, this.flytrapReport, new TigonStatesObserver());
  }

  public static TigonDataSourceFactory instance;
  public static RmdMonitor rmdMonitor;
  public static TigonStatesListener statesListener;
  public static TigonTraceListener traceListener;
  public static TigonTrafficShapingListener trafficShapingListener;
}
