/*
 * Hosts AR effect services: the constructor builds ten service modules, loading the native library
 * first, then the analytics logger, experiment config and network client, and finally a native
 * peer that receives all of them. Date, touch and volume services are created lazily by the create
 * methods and torn down by the matching destroy methods. Touch input and touch service may arrive
 * in either order, because whichever comes second links the gesture processor. External
 * world-tracking data goes to an input taken from the host config on first use, and destroy
 * releases what the constructor built.
 */
package com.facebook.cameracore.mediapipeline.arengineservices.fb4aeffectservicehost;

import app.selfupdate.AnalyticsContext;
import app.selfupdate.ModuleLoadRequest;
import app.selfupdate.EffectRequirements;
import app.selfupdate.ErrorReporter2;
import app.selfupdate.HostState;
import app.selfupdate.NativeLibraryLoader;
import app.selfupdate.NetworkContext;
import app.selfupdate.TouchInput;
import app.selfupdate.AnalyticsConfig;
import app.selfupdate.EnvironmentConfig;

import android.content.Context;

import com.facebook.cameracore.fbspecific.voltron.FbVoltronModuleLoader;
import com.facebook.cameracore.mediapipeline.arclass.common.ARClassSource;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHost;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.EffectServiceHostConfig;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ExternalSLAMDataInput;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.PluginConfigProvider;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.ServiceModule;
import com.facebook.cameracore.mediapipeline.arengineservices.interfaces.WorldTrackerDataProviderConfigWithSlam;
import com.facebook.cameracore.mediapipeline.arengineservices.modules.DynamicServiceModule;
import com.facebook.cameracore.mediapipeline.dataproviders.location.implementation.LocationDataProviderModule;
import com.facebook.cameracore.mediapipeline.dataproviders.speed.implementation.SpeedDataProviderModule;
import com.facebook.cameracore.mediapipeline.dataproviders.volume.implementation.VolumeDataProviderImpl;
import com.facebook.cameracore.mediapipeline.dataproviders.volume.interfaces.VolumeDataProvider;
import com.facebook.cameracore.mediapipeline.engine.provider.fb4a.Fb4aPluginConfigProvider;
import com.facebook.cameracore.mediapipeline.services.analyticslogger.implementation.AnalyticsLoggerImpl;
import com.facebook.cameracore.mediapipeline.services.analyticslogger.interfaces.AnalyticsLogger;
import com.facebook.cameracore.mediapipeline.services.date.implementation.DateServiceImpl;
import com.facebook.cameracore.mediapipeline.services.date.interfaces.DateService;
import com.facebook.cameracore.mediapipeline.services.experimentconfig.implementation.common.ARExperimentConfigImpl;
import com.facebook.cameracore.mediapipeline.services.experimentconfig.interfaces.ARExperimentConfig;
import com.facebook.cameracore.mediapipeline.services.graphql.implementation.GraphQLServiceModule;
import com.facebook.cameracore.mediapipeline.services.networking.implementation.NetworkClientImpl;
import com.facebook.cameracore.mediapipeline.services.networking.interfaces.NetworkClient;
import com.facebook.cameracore.mediapipeline.services.touch.implementation.TouchServiceImpl;
import com.facebook.cameracore.mediapipeline.services.touch.interfaces.TouchService;
import com.facebook.jni.HybridData;

import java.util.Arrays;
import java.util.List;

public class Fb4aEffectServiceHost extends EffectServiceHost {
  /**
   * Set only after the native load returns, so a load that throws leaves it false and the next
   * call retries.
   */
  private static volatile boolean sIsLibraryLoaded = false;
  /**
   * Set before the load starts and never reset, so it stays true even when the load fails.
   */
  public static volatile boolean sIsLibraryStartLoading = false;
  private DateService mDateService;
  private AnalyticsLogger mAnalyticsLogger;
  private ARClassSource mARClassSource;
  private ARExperimentConfig mARExperimentConfig;
  private NetworkClient mNetworkClient;
  private ExternalSLAMDataInput mSlamDataInput;
  private TouchInput mTouchInput;
  private TouchService mTouchService;
  private VolumeDataProvider mVolumeDataProvider;

  public Fb4aEffectServiceHost(
      Context context,
      EffectServiceHostConfig effectServiceHostConfig,
      AnalyticsConfig analyticsConfig,
      EnvironmentConfig environmentConfig,
      ARClassSource arClassSource,
      ErrorReporter2 errorReporter) {
    // The HostState and module list are created before this object exists; the base constructor
    // supplies mContext and mServiceModules, which the lines below read.
    super(
        context,
        effectServiceHostConfig,
        new HostState(),
        createServiceModules(context, errorReporter),
        null,
        environmentConfig);
    this.mAnalyticsLogger =
        new AnalyticsLoggerImpl(
            new AnalyticsContext(this.mContext, ""), analyticsConfig);
    this.mARExperimentConfig = new ARExperimentConfigImpl(environmentConfig);
    this.mNetworkClient = new NetworkClientImpl(new NetworkContext(this.mContext));
    this.mARClassSource = arClassSource;
    // Must run last, because it passes the logger, client, config, ARClass source and module list
    // set just above.
    this.mHybridData =
        initHybrid(
            effectServiceHostConfig,
            this.mAnalyticsLogger,
            this.mNetworkClient,
            this.mARExperimentConfig,
            this.mARClassSource,
            this.mServiceModules);
  }

  // Runs before the base constructor: loads the native library, then builds the service modules.
  private static List<ServiceModule> createServiceModules(
      Context context, ErrorReporter2 errorReporter) {
    ensureLibraryLoaded();
    // A fresh loader is made here, so this request is not shared with other loaders' caches; six
    // of the seven dynamic modules share it.
    ModuleLoadRequest optionalServices =
        new FbVoltronModuleLoader(context).getModule("arservicesoptional");
    ServiceModule[] modules = new ServiceModule[10];
    modules[0] =
        new DynamicServiceModule(EffectRequirements.REQUIREMENT_1, optionalServices, errorReporter);
    modules[1] =
        new DynamicServiceModule(EffectRequirements.REQUIREMENT_2, optionalServices, errorReporter);
    modules[2] =
        new DynamicServiceModule(EffectRequirements.REQUIREMENT_3, optionalServices, errorReporter);
    modules[3] =
        new DynamicServiceModule(EffectRequirements.REQUIREMENT_4, optionalServices, errorReporter);
    modules[4] =
        new DynamicServiceModule(EffectRequirements.REQUIREMENT_5, optionalServices, errorReporter);
    // The sixth requirement gets a null request instead of the optional-services one.
    modules[5] = new DynamicServiceModule(EffectRequirements.REQUIREMENT_6, null, errorReporter);
    modules[6] =
        new DynamicServiceModule(EffectRequirements.REQUIREMENT_7, optionalServices, errorReporter);
    modules[7] = new SpeedDataProviderModule();
    modules[8] = new GraphQLServiceModule();
    modules[9] = new LocationDataProviderModule();
    // Fixed-size list backed by the array, kept in index order zero to nine.
    return Arrays.asList(modules);
  }

  /**
   * Synchronized so that only one thread loads; after the first success, every later call returns
   * without loading.
   */
  public static synchronized void ensureLibraryLoaded() {
    if (!sIsLibraryLoaded) {
      sIsLibraryStartLoading = true;
      NativeLibraryLoader.load("graphicsengine-arengineservices-fb4aeffectservicehost-native");
      sIsLibraryLoaded = true;
    }
  }

  private native HybridData initHybrid(
      EffectServiceHostConfig config,
      AnalyticsLogger analyticsLogger,
      NetworkClient networkClient,
      ARExperimentConfig experimentConfig,
      ARClassSource arClassSource,
      List serviceModules);

  @Override
  public DateService createDateService() {
    // Created once and reused until destroyDateService clears it.
    if (this.mDateService == null) {
      this.mDateService = new DateServiceImpl(this.mContext);
    }

    return this.mDateService;
  }

  @Override
  public TouchService createTouchService() {
    // On first creation, a touch input already set receives the new service's gesture processor.
    if (this.mTouchService == null) {
      this.mTouchService = new TouchServiceImpl(true);
      TouchInput touchInput = this.mTouchInput;
      if (touchInput != null) {
        touchInput.setGestureProcessor(this.mTouchService.getGestureProcessor());
      }
    }

    return this.mTouchService;
  }

  @Override
  public VolumeDataProvider createVolumeDataProvider() {
    if (this.mVolumeDataProvider == null) {
      this.mVolumeDataProvider = new VolumeDataProviderImpl(this.mContext);
    }

    return this.mVolumeDataProvider;
  }

  @Override
  public void destroy() {
    // The base is destroyed first; the experiment config needs no null check because the
    // constructor always sets it.
    super.destroy();
    this.mARExperimentConfig.release();
    AnalyticsLogger analyticsLogger = this.mAnalyticsLogger;
    if (analyticsLogger != null) {
      analyticsLogger.release();
    }

    NetworkClient networkClient = this.mNetworkClient;
    if (networkClient != null) {
      networkClient.release();
    }

    // Clearing these makes getAnalyticsLogger return null afterwards and lets a second destroy
    // skip both releases.
    this.mNetworkClient = null;
    this.mAnalyticsLogger = null;
  }

  @Override
  public void destroyDateService() {
    DateService dateService = this.mDateService;
    if (dateService != null) {
      dateService.destroy();
      this.mDateService = null;
    }
  }

  public void destroyObjectTrackerDataProvider() {}

  @Override
  public void destroyTouchService() {
    // Detaches the gesture processor from the input, then drops the service without a destroy
    // call.
    TouchInput touchInput = this.mTouchInput;
    if (touchInput != null) {
      touchInput.setGestureProcessor(null);
    }

    this.mTouchService = null;
  }

  @Override
  public void destroyVolumeDataProvider() {
    VolumeDataProvider volumeDataProvider = this.mVolumeDataProvider;
    if (volumeDataProvider != null) {
      volumeDataProvider.destroy();
    }

    this.mVolumeDataProvider = null;
  }

  @Override
  public AnalyticsLogger getAnalyticsLogger() {
    // Null after destroy.
    return this.mAnalyticsLogger;
  }

  public DateService getDateService() {
    // Null until createDateService runs or after destroyDateService.
    return this.mDateService;
  }

  @Override
  public PluginConfigProvider getEnginePluginConfigProvider() {
    // Builds a new provider on each call; nothing is cached.
    return new Fb4aPluginConfigProvider(this.mContext);
  }

  @Override
  public TouchService getTouchService() {
    // Null until createTouchService runs or after destroyTouchService.
    return this.mTouchService;
  }

  @Override
  public void setTouchInput(TouchInput touchInput) {
    // If a service already exists it is linked at once; a null input at that point throws
    // NullPointerException.
    this.mTouchInput = touchInput;
    TouchService touchService = this.mTouchService;
    if (touchService != null) {
      touchInput.setGestureProcessor(touchService.getGestureProcessor());
    }
  }

  @Override
  public void updateExternalWorldTrackingData(
      float[] worldPose,
      float[] cameraMatrix,
      float[] fovs,
      int[] orientations,
      int[] format,
      int width,
      int height) {
    // Looks up the input from the host config; a null result repeats the lookup on every later
    // call.
    if (this.mSlamDataInput == null) {
      WorldTrackerDataProviderConfigWithSlam slamConfig =
          this.mEffectServiceHostConfig.mWorldTrackerDataProviderConfigWithSlam;
      ExternalSLAMDataInput configuredInput;
      if (slamConfig != null) {
        configuredInput = slamConfig.externalSLAMDataInput;
      } else {
        configuredInput = null;
      }

      this.mSlamDataInput = configuredInput;
    }

    ExternalSLAMDataInput slamDataInput = this.mSlamDataInput;
    if (slamDataInput != null) {
      // With no configured input the data is skipped; otherwise every array and size is passed
      // through unchanged.
      slamDataInput.consumeWorldTrackingData(
          worldPose, cameraMatrix, fovs, orientations, format, width, height);
    }
  }
}
