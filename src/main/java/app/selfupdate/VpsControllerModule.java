/*
 * Builds the process-wide video playback controller (FbVpsController) the first time it is
 * requested and returns the same instance on later calls. The getter resolves a long list of
 * collaborators from the application injector and lazily creates several shared singletons, each
 * inside its own synchronized block guarded by a ScopeContextPool. It then reads many
 * remote-config flags, gatekeepers and device or network state into a set of nested builders:
 * cache, HTTP header, player, ABR, network, playback, retry and concurrency-limit settings. All of
 * these feed one VpsSettingsBuilder, which becomes a HeroPlayerSetting. A HashMap of string
 * key/value pairs is filled beside it, and both go to the FbVpsController constructor. The result
 * is published through a volatile static field, so only the first successful call does the
 * expensive work.
 */
package app.selfupdate;

import android.content.Context;
import android.util.Pair;

import com.facebook.analytics.AnalyticsClientModule;
import com.facebook.common.iopri.IoPriority;
import com.facebook.common.iopridi.IoPriorityController;
import com.facebook.common.network.FbNetworkManager;
import com.facebook.common.util.TriState;
import com.facebook.http.common.FbHttpRequestProcessor;
import com.facebook.inject.InjectorModule;
import com.facebook.video.exoserviceclient.FbHeroServiceEventReceiver;
import com.facebook.video.exoserviceclient.FbVpsController;
import com.facebook.video.exoserviceclient.VideoLicenseListenerImpl;
import com.facebook.video.heroplayer.setting.HeroPlayerSetting;
import com.facebook.video.videoprotocol.config.PlaybackSettings;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Injector module that owns two shared static objects: the video server executor and the video
 * controller. Both are created lazily inside getVpsController and then reused for the life of the
 * process.
 */
@InjectorModule
public final class VpsControllerModule extends AbstractInjectorModule {
  public static volatile ExecutorService videoServerExecutor;
  private static volatile FbVpsController vpsController;
  /**
   * Monitor that serializes creation of videoServerExecutor. Controller creation locks
   * FbVpsController.class instead, so while the executor is being built both monitors are held,
   * and always in that order.
   */
  public static final Object lock = new Object();

  /**
   * Returns the single FbVpsController, building it on the first call in which
   * ScopeContextPool.obtain returns a pool. Every dependency is resolved from the application
   * injector reached through the given injector. The settings builders are filled in source order,
   * because some values built early (cache settings, header config, segment prefetch, buffer
   * tuning) are only attached to vpsSettingsBuilder much later. If obtain returns null, nothing is
   * built and the current field value, which may still be null, is returned.
   */
  public static final FbVpsController getVpsController(InjectorLike injector) {
    // Fast path: once the field has been published, later callers return it without taking any
    // monitor.
    if (vpsController == null) {
      // Class-level monitor, so that concurrent first callers cannot build two controllers at the
      // same time. Every nested singleton initialization below runs while this monitor is held.
      synchronized (FbVpsController.class) {
        ScopeContextPool pool = ScopeContextPool.obtain(vpsController, injector);
        // When obtain yields null the whole build is skipped and the method falls through to the
        // return, handing back whatever vpsController holds at that point.
        if (pool != null) {
          try {
            // All lookups below use the application-level injector rather than the caller's
            // injector, so the controller is built from application-scoped dependencies no matter
            // who calls first.
            InjectorLike api = injector.getApplicationInjector();
            Context context = ContextProvider.get(api);
            // experimentConfig supplies both integer fields and its mobileConfig client for the
            // sourceParams map and the prefetch bitrate bounds near the end of the method.
            VideoExperimentConfig experimentConfig = VideoExperimentConfig.get(api);
            if (PrefetchLimitConfig.instance == null) {
              synchronized (PrefetchLimitConfig.class) {
                ScopeContextPool limitsPool = ScopeContextPool.obtain(PrefetchLimitConfig.instance, api);
                if (limitsPool != null) {
                  try {
                    InjectorLike limitsApi = api.getApplicationInjector();
                    // The singleton is built from the application injector reached through the
                    // pool's injector, one level further than api.
                    PrefetchLimitConfig.instance = new PrefetchLimitConfig(limitsApi);
                  } finally {
                    // Released in finally, so the pool is returned even if the PrefetchLimitConfig
                    // constructor throws; the exception still propagates and aborts controller
                    // creation.
                    limitsPool.release();
                  }
                }
              }
            }
            PrefetchLimitConfig prefetchLimits = PrefetchLimitConfig.instance;
            // settings is the main source of injection context for most of the VpsSettingsBuilder
            // reads. It also supplies the cache-directory choice, the user agent, cookie and
            // referer, and many mode flags copied as they are.
            PlayerSettingsProvider settings = PlayerSettingsProvider.get(api);
            DashConfig dashConfig = DashConfig.get(api);
            MobileConfig mobileConfig = MobileConfigModule.getMobileConfig(api);
            // playerConfig feeds the segment prefetch and buffer tuning objects, many dash.* and
            // prefetch.* entries in sourceParams, and the optional second prefetch request.
            VideoPlayerConfig playerConfig = VideoPlayerConfig.get(api);
            // Lazy creation of the shared LigerSettings, whose fields later fill many
            // liger_setting_* and dash.tigon_* entries in sourceParams and the enableJitterFlag
            // value.
            if (LigerSettings.instance == null) {
              synchronized (LigerSettings.class) {
                ScopeContextPool ligerPool = ScopeContextPool.obtain(LigerSettings.instance, api);
                if (ligerPool != null) {
                  try {
                    InjectorLike ligerApi = api.getApplicationInjector();
                    GatekeeperModule.getGatekeepers(ligerApi);
                    MobileConfig ligerConfig = MobileConfigModule.getMobileConfig(ligerApi);
                    // LigerSettings is constructed from the mobile config resolved through the
                    // pool's application injector, not from the mobileConfig local already held
                    // above.
                    LigerSettings.instance = new LigerSettings(ligerConfig);
                  } finally {
                    ligerPool.release();
                  }
                }
              }
            }
            // Read back after the guarded block. The sourceParams section dereferences many fields
            // of this object, so it must be non-null by then.
            LigerSettings ligerSettings = LigerSettings.instance;
            ConfigWrapper.get(api);
            AppStateProvider appState = AppStateProvider.get(api);
            FbNetworkManager networkManager = FbNetworkManager.A01(api);
            IdBindingProvider networkRequestBinding = IdBindingProvider.of(41568, api);
            ServiceEventDispatcher serviceEvents = ServiceEventDispatcher.get(api);
            AudioExperimentConfig audioExperimentConfig = AudioExperimentConfig.get(api);
            IoModule.initialize(api);
            GatekeeperStore gatekeepers = GatekeeperModule.getGatekeepers(api);
            IdBindingProvider loggerBinding = IdBindingProvider.of(8557, api);
            IdBindingProvider videoCacheBinding = IdBindingProvider.of(41733, api);
            IdBindingProvider qplBinding = IdBindingProvider.of(8371, api);
            IdBindingProvider threadDispatchBinding = IdBindingProvider.of(41726, api);
            IoPriorityController ioController = IoPriorityController.A00(api);
            if (LicenseManager.instance == null) {
              synchronized (LicenseManager.class) {
                ScopeContextPool licensePool = ScopeContextPool.obtain(LicenseManager.instance, api);
                if (licensePool != null) {
                  try {
                    InjectorLike licenseApi = api.getApplicationInjector();
                    DrmSessionProvider drmSessionProvider = DrmSessionProvider.get(licenseApi);
                    TimeSource timeSource = TimeModule.getTimeSource(licenseApi);
                    AnalyticsClientModule.A02(licenseApi);
                    // The DRM session provider and the time source are resolved before the
                    // constructor call because they are passed to it directly as arguments.
                    LicenseManager.instance = new LicenseManager(licenseApi, drmSessionProvider, timeSource);
                  } finally {
                    licensePool.release();
                  }
                }
              }
            }
            // Snapshot of the license manager that is handed to VideoLicenseListenerImpl.
            LicenseManager licenseManager = LicenseManager.instance;
            InjectProvider optionsProvider = ModuleBindingProvider.of(33715, api);
            IdBindingProvider prefetchBinding = IdBindingProvider.of(41745, api);
            PrefetchConfigProvider prefetchProvider = PrefetchConfigProvider.get(api);
            if (DrmConfig.instance == null) {
              synchronized (DrmConfig.class) {
                ScopeContextPool drmPool = ScopeContextPool.obtain(DrmConfig.instance, api);
                if (drmPool != null) {
                  try {
                    InjectorLike drmApi = api.getApplicationInjector();
                    DrmConfig.instance = new DrmConfig(drmApi);
                  } finally {
                    drmPool.release();
                  }
                }
              }
            }
            DrmConfig drmConfig = DrmConfig.instance;
            FloatExperimentHolder floatExperiments = new FloatExperimentHolder(api);
            FbHttpRequestProcessor httpProcessor = FbHttpRequestProcessor.A01(api);
            DeviceCapabilities deviceCaps = CapabilityModule.get(api);
            // Lazy creation of the shared video server executor under lock, using the same
            // pool-guarded pattern as the singletons above. The executor survives even if a later
            // step of controller creation throws, and it is reused on the next attempt.
            if (videoServerExecutor == null) {
              synchronized (lock) {
                ScopeContextPool serverPool = ScopeContextPool.obtain(videoServerExecutor, api);
                if (serverPool != null) {
                  try {
                    InjectorLike serverApi = api.getApplicationInjector();
                    MobileConfigModule.getMobileConfig(serverApi);
                    // Creates the executor whose threads are named VideoServerThread, passing
                    // Integer.MAX_VALUE as the first argument and the default thread priority.
                    videoServerExecutor = ExecutorFactory.get(serverApi)
                        .newExecutor(Integer.MAX_VALUE, ThreadPriority.DEFAULT, "VideoServerThread");
                  } finally {
                    serverPool.release();
                  }
                }
              }
            }
            // Local snapshot of the static executor. It is passed to the controller constructor
            // and is not used anywhere else in this method.
            ExecutorService videoExecutor = videoServerExecutor;
            ScheduledExecutorService scheduledExecutor = ExecutorProvider.getScheduled(api);
            if (NetworkSettingsHolder.instance == null) {
              synchronized (NetworkSettingsHolder.class) {
                ScopeContextPool networkPool = ScopeContextPool.obtain(NetworkSettingsHolder.instance, api);
                if (networkPool != null) {
                  try {
                    InjectorLike networkApi = api.getApplicationInjector();
                    NetworkSettingsHolder.instance = new NetworkSettingsHolder(networkApi);
                  } finally {
                    networkPool.release();
                  }
                }
              }
            }
            NetworkSettingsHolder networkSettings = NetworkSettingsHolder.instance;
            PlaybackExperimentHolder playbackExperiments = new PlaybackExperimentHolder(api);
            MetricsReporter metricsReporter = MetricsReporter.get(api);
            InjectLazy lazyIoPri = IoModule.getLazy(api);
            SourceHolder sourceHolder = new SourceHolder(api);
            IdBindingProvider sourceBinding = IdBindingProvider.of(41580, api);

            // The provider's value is cast to String. A non-String value would throw
            // ClassCastException here, before any settings are built; a null value passes the cast
            // and is stored as the session id.
            String options = (String) optionsProvider.get();
            SegmentPrefetchConfig segmentPrefetch = new SegmentPrefetchConfig(
                playerConfig.segmentPrefetchCount, playerConfig.segmentPrefetchWindow, playerConfig.segmentPrefetchEnabled);
            BufferTuning bufferTuning = new BufferTuning(-1L, playerConfig.bufferTuningEnabled, false,
                playerConfig.bufferTuningAudio, playerConfig.bufferTuningVideo, false, playerConfig.bufferTuningLive);
            ConfigKey configOptions = new ConfigKey().build();
            Boolean cacheStatsEnabled = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext))
                .getBooleanWithOptions(288346926227854L, configOptions);
            String cacheStatsKey = configOptions.key.toString();
            Pair cacheStatsParams = new Pair<>(cacheStatsEnabled, cacheStatsKey);
            // The two directory choices are mirror images. When useInternalCache(settings) is
            // true, the cache dir is the Android cache directory and the temp dir is the files
            // directory; when it is false they are swapped. Either way the two directories differ.
            String prefetchCacheDir = PlayerSettingsProvider.useInternalCache(settings)
                ? context.getCacheDir().toString()
                : context.getFilesDir().toString();
            String prefetchTempDir = PlayerSettingsProvider.useInternalCache(settings)
                ? context.getFilesDir().toString()
                : context.getCacheDir().toString();
            HeroPlayerSettingsBuilder cacheSettingsBuilder = new HeroPlayerSettingsBuilder();
            cacheSettingsBuilder.cacheDir = prefetchCacheDir;
            cacheSettingsBuilder.tempDir = prefetchTempDir;
            boolean useCompression = false;
            // From here on, each config read resolves the MobileConfig through ServiceLocator
            // again with settings.injectionContext, so every value comes from whatever that
            // context returns at build time. Nothing is re-read after the controller exists.
            cacheSettingsBuilder.enableDiskCache = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131317483577421L);
            cacheSettingsBuilder.enableMemoryCache = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288308270342225L);
            // getLong results are narrowed to int with a cast that keeps the low 32 bits. For
            // example, 4294967297L becomes 1, so config values above Integer.MAX_VALUE wrap rather
            // than clamp.
            cacheSettingsBuilder.maxCacheFiles = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569783246457195L);
            cacheSettingsBuilder.maxCacheRatio = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDouble(1132733200531830L);
            cacheSettingsBuilder.cacheWindowCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569783246850412L);
            InjectionContext wifiCacheContext = settings.injectionContext;
            // Because of && short-circuiting, the config flag is only read when the network is
            // cellular. On any other network enableWifiCache is false without a lookup.
            cacheSettingsBuilder.enableWifiCache = ((NetworkStatus) ServiceLocator.get(3, 26647, wifiCacheContext)).isCellular()
                && ((MobileConfig) ServiceLocator.get(1, 9875, wifiCacheContext)).getBoolean(287973262630651L);
            // Either flag turns compression on. The second lookup, which passes ConfigKey.DEFAULT,
            // only runs when the first flag is false.
            cacheSettingsBuilder.enableCompression = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288308269817932L)
                || ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBooleanWithOptions(286272455186298L, ConfigKey.DEFAULT);
            // These four cache options are fixed to true rather than read from config.
            cacheSettingsBuilder.enableEviction = true;
            cacheSettingsBuilder.enableRetry = true;
            cacheSettingsBuilder.enableStats = true;
            cacheSettingsBuilder.enablePrefetchCache = true;
            cacheSettingsBuilder.enableSharedCache = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288308270276688L);
            cacheSettingsBuilder.enableLiveCache = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288398465638950L);
            HeroPlayerSettingsBuilt cacheSettingsBuilt = cacheSettingsBuilder.build();
            HttpHeaderConfigBuilder headerBuilder = new HttpHeaderConfigBuilder();
            headerBuilder.userAgent = settings.userAgent;
            headerBuilder.cookie = settings.cookie;
            headerBuilder.referer = settings.referer;
            HttpHeaderConfig headerConfig = new HttpHeaderConfig(headerBuilder);
            // Device type code read from the Android context. Only the exact values 2011, 2012 and
            // 2013 change anything.
            int controlType = DeviceTypeHelper.get(context);
            // For example, a type of 2012 sets useCompression to true, while 2010 or 2014 leave it
            // false.
            if (controlType == 2011 || controlType == 2012 || controlType == 2013) {
              useCompression = true;
            }
            VpsSettingsBuilder vpsSettingsBuilder = new VpsSettingsBuilder();
            InjectionContext bufferContext = settings.injectionContext;
            // Picks one of two config keys depending on whether the network is cellular at build
            // time, then narrows the long to int. The value is not re-evaluated if the network
            // changes later.
            vpsSettingsBuilder.bufferDuration = (int) (((NetworkStatus) ServiceLocator.get(3, 26647, bufferContext)).isCellular()
                ? ((MobileConfig) ServiceLocator.get(1, 9875, bufferContext)).getLong(569448240449752L)
                : ((MobileConfig) ServiceLocator.get(1, 9875, bufferContext)).getLong(569821905947057L));
            vpsSettingsBuilder.sessionMode = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821906405810L);
            vpsSettingsBuilder.sessionId = options;
            vpsSettingsBuilder.enableHeaders = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131356144443825L);
            vpsSettingsBuilder.maxSegmentBuffer = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821903587736L);
            vpsSettingsBuilder.enableSegmentCache = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131356140183954L);
            int prefetchTimeoutMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821902145941L);
            int prefetchRetryCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821902080404L);
            int prefetchBackoffMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821902014867L);
            vpsSettingsBuilder.prefetchTimeoutMs = prefetchTimeoutMs;
            vpsSettingsBuilder.prefetchRetryCount = prefetchRetryCount;
            vpsSettingsBuilder.prefetchBackoffMs = prefetchBackoffMs;
            vpsSettingsBuilder.enableLowLatencyLive = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346925638021L);
            vpsSettingsBuilder.enableCdnFallback = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346926686613L);
            vpsSettingsBuilder.enableSmartRetry = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131356140446102L);
            vpsSettingsBuilder.maxRetryCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821906536884L);
            vpsSettingsBuilder.enableSpeedProbe = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131356144181679L);
            boolean enableAbrHints = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346930356653L);
            vpsSettingsBuilder.enableAbrHints = enableAbrHints;
            vpsSettingsBuilder.cacheSettings = cacheSettingsBuilt;
            vpsSettingsBuilder.sampleIntervalMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821906733493L);
            vpsSettingsBuilder.sampleSizeLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821907323319L);

            // The twelve ABR values are read into locals because AbrTuningParams takes them
            // positionally. Doubles are narrowed to float and longs to int.
            int abrWindowMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569830492080575L);
            int abrSampleCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569830492015038L);
            float abrDownswitchFactor = (float) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDouble(1132780445368702L);
            int abrStableWindowMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569830491883965L);
            int abrSwitchWindowMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569830491294140L);
            int abrMinSwitchSpanMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569830491228603L);
            float abrUpswitchFactor = (float) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDouble(1132780444582265L);
            int abrMinSwitchCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569830491097530L);
            float abrMinRatio = (float) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDouble(1132780445106555L);
            float abrMaxRatio = (float) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDouble(1132780445041018L);
            float abrStartRatio = (float) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDouble(1132780445237629L);
            float abrMaxKbps = (float) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDouble(1132780445172092L);
            // Argument order differs from read order: abrMaxKbps comes before abrStartRatio here.
            // Reordering arguments would silently swap values of the same type.
            vpsSettingsBuilder.abrTuning = new AbrTuningParams(abrWindowMs, abrSampleCount, abrDownswitchFactor, abrStableWindowMs, abrSwitchWindowMs, abrMinSwitchSpanMs, abrUpswitchFactor, abrMinSwitchCount, abrMinRatio, abrMaxRatio, abrMaxKbps, abrStartRatio);

            // The useCompression result from the device-type check is passed to isLiveMode, and
            // the answer chooses between two config keys for liveLatencyMs.
            vpsSettingsBuilder.liveLatencyMs = settings.isLiveMode(useCompression)
                ? (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(568468987381742L)
                : (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821902277015L);
            vpsSettingsBuilder.enableTrickPlay = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346929897897L);
            PlayerConfig2Builder playerConfigBuilder = new PlayerConfig2Builder();
            // Width and height limits pass Integer.MAX_VALUE as the default argument, while
            // defaultWidth and defaultHeight pass 720 and 480.
            playerConfigBuilder.maxWidth = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getIntWithDefault(565578473669773L, Integer.MAX_VALUE);
            playerConfigBuilder.maxHeight = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getIntWithDefault(565578473735310L, Integer.MAX_VALUE);
            playerConfigBuilder.defaultWidth = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getIntWithDefault(565578473604236L, 720);
            playerConfigBuilder.defaultHeight = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getIntWithDefault(565578473538699L, 480);
            // The retry limit passes 100000 and the buffer limit 50000 as default arguments.
            playerConfigBuilder.retryLimit = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getIntWithDefault(565458214323304L, 100000);
            playerConfigBuilder.maxBufferMs = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getIntWithDefault(565578476946589L, 50000);
            playerConfigBuilder.enableAbrProbe = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103501745371L);
            playerConfigBuilder.bandwidthSafetyFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528431939724L);
            InjectionContext startupBitrateContext = prefetchProvider.injectionContext;
            // If the variant config is active, the startup bitrate comes from a long key cast to
            // int. Otherwise it comes from a different int key with a default of 25000. The
            // variant check is resolved through ServiceLocator in the same context.
            playerConfigBuilder.startupBitrateKbps = ((VideoExperimentConfig) ServiceLocator.get(2, 41754, startupBitrateContext)).useVariantConfig()
                ? (int) ((MobileConfig) ServiceLocator.get(0, 9875, startupBitrateContext)).getLong(568387383265244L)
                : ((MobileConfig) ServiceLocator.get(0, 9875, startupBitrateContext)).getIntWithDefault(565578476881052L, 25000);
            playerConfigBuilder.minBandwidthFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528427810942L);
            playerConfigBuilder.maxBandwidthFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528427745405L);
            playerConfigBuilder.throughputScale = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528429449347L);
            playerConfigBuilder.throughputBias = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528429383810L);
            // The track preferences, startup buffer and some flags come from prefetchProvider's
            // own getters rather than from direct config reads.
            playerConfigBuilder.preferredVideoTrack = prefetchProvider.getPreferredVideoTrack();
            playerConfigBuilder.preferredAudioTrack = prefetchProvider.getPreferredAudioTrack();
            playerConfigBuilder.preferredTextTrack = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578477274272L);
            playerConfigBuilder.preferredCodecIndex = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578477339809L);
            playerConfigBuilder.lowBufferWatermark = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528432529549L);
            playerConfigBuilder.bufferLowWatermarkAudio = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528432595086L);
            playerConfigBuilder.cellularBandwidthScale = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528433709204L);
            playerConfigBuilder.stallPenalty = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528433774741L);
            playerConfigBuilder.rebufferPenalty = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528432660623L);
            playerConfigBuilder.qualityPenalty = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528432726160L);
            playerConfigBuilder.lowBufferRatio = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528433840278L);
            playerConfigBuilder.highBufferRatio = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528433905815L);
            playerConfigBuilder.seekBufferFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528430628999L);
            playerConfigBuilder.startupBufferMs = prefetchProvider.getStartupBufferMs();
            playerConfigBuilder.backoffMs = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getIntWithDefault(565578477798562L, 7000);
            playerConfigBuilder.startupTrack = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578479502506L);
            playerConfigBuilder.maxBitrateKbps = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getIntWithDefault(565578476094611L, 10000);
            playerConfigBuilder.enableNetworkHint = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(2306127112711703748L);
            playerConfigBuilder.minVideoBitrate = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578479830189L);
            playerConfigBuilder.enableSpeedTest = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103503449314L);
            playerConfigBuilder.switchCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578480092335L);
            playerConfigBuilder.emaHalfLife = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528431480970L);
            playerConfigBuilder.enableQuic = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(2306127112711441600L);
            playerConfigBuilder.enableHttp2 = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103501548762L);
            playerConfigBuilder.enableTunnelling = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(2306127112712096970L);
            InjectionContext frameDropContext = prefetchProvider.injectionContext;
            // The alternate-config check chooses between two boolean keys. Only the chosen key is
            // read.
            playerConfigBuilder.enableFrameDrop = ((VideoExperimentConfig) ServiceLocator.get(2, 41754, frameDropContext)).useAlternateConfig()
                ? ((MobileConfig) ServiceLocator.get(0, 9875, frameDropContext)).getBoolean(2306130982477963020L)
                : ((MobileConfig) ServiceLocator.get(0, 9875, frameDropContext)).getBoolean(2306127112714652884L);
            // Reads gatekeeper 404 from VideoExperimentConfig's own gatekeeper store, defaulting
            // to false.
            playerConfigBuilder.enableAudioOffload = ((VideoExperimentConfig) ServiceLocator.get(2, 41754, prefetchProvider.injectionContext)).gatekeepers.isEnabled(404, false);
            // These three values come through a ConfigWrapper's config client and not from the
            // MobileConfig used around them, with defaults of 0.5, 0.75 and 3.
            playerConfigBuilder.sampleWindowAvg = (float) ((MobileConfigClient) ((ConfigWrapper) ServiceLocator.get(1, 8804, prefetchProvider.injectionContext)).config).getDoubleWithDefault(1128610031599801L, 0.5);
            playerConfigBuilder.sampleWindowMax = (float) ((MobileConfigClient) ((ConfigWrapper) ServiceLocator.get(1, 8804, prefetchProvider.injectionContext)).config).getDoubleWithDefault(1128610031730874L, 0.75);
            playerConfigBuilder.consecutiveSamples = ((MobileConfigClient) ((ConfigWrapper) ServiceLocator.get(1, 8804, prefetchProvider.injectionContext)).config).getIntWithDefault(565660078245175L, 3);
            playerConfigBuilder.emaWeight = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528430563462L);
            playerConfigBuilder.jitterFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528430956680L);
            playerConfigBuilder.varianceFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528431022217L);
            // One of the few booleans in this block with an explicit default, true.
            playerConfigBuilder.enableAdaptiveAudio = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBooleanWithDefault(2306127112711900359L, true);
            playerConfigBuilder.maxAudioBufferBytes = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getIntWithDefault(565578474128529L, 50000);
            playerConfigBuilder.enableParallelLoad = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103502269661L);
            playerConfigBuilder.enableDnsCache = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103498271944L);
            playerConfigBuilder.enableCodecReuse = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103502859489L);
            playerConfigBuilder.enableCellularLimit = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103502728416L);
            playerConfigBuilder.enableDataSaver = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103497813185L);
            playerConfigBuilder.enableWifiOnly = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103497878722L);
            playerConfigBuilder.enableBitrateHint = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103497944259L);
            playerConfigBuilder.enableLowLatency = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103498140870L);
            playerConfigBuilder.bandwidthOffset = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528427483258L);
            playerConfigBuilder.latencyOffset = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528427417721L);
            playerConfigBuilder.latencyScale = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528427614331L);
            playerConfigBuilder.enableMetrics = prefetchProvider.getMetricsFlag();
            // Gatekeeper checks in this block resolve a GatekeeperStore through ServiceLocator in
            // prefetchProvider's context and default to false.
            playerConfigBuilder.enableRecovery = ((GatekeeperStore) ServiceLocator.get(4, 9841, prefetchProvider.injectionContext)).isEnabled(437, false);
            playerConfigBuilder.upgradeFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528426893432L);
            playerConfigBuilder.enableSplitStream = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103501024469L);
            playerConfigBuilder.selectedVideoIndex = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578477012126L);
            playerConfigBuilder.selectedAudioIndex = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578478322852L);
            playerConfigBuilder.enableDynamicBuffer = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(281891589980764L);
            playerConfigBuilder.enableCaptions = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(281891590046301L);
            playerConfigBuilder.enableStallDetect = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(281891590111838L);
            InjectionContext variantReadContext = prefetchProvider.injectionContext;
            if (((VideoExperimentConfig) ServiceLocator.get(2, 41754, variantReadContext)).useVariantConfig()) {
              ((MobileConfig) ServiceLocator.get(0, 9875, variantReadContext)).getBoolean(286912406231714L);
            }
            playerConfigBuilder.enableRetryOnError = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103501155542L);
            InjectionContext maxLatencyContext = prefetchProvider.injectionContext;
            playerConfigBuilder.maxLatencyFactor = (float) (((VideoExperimentConfig) ServiceLocator.get(2, 41754, maxLatencyContext)).useVariantConfig()
                ? ((MobileConfig) ServiceLocator.get(0, 9875, maxLatencyContext)).getDouble(1131337336750398L)
                : ((MobileConfig) ServiceLocator.get(0, 9875, maxLatencyContext)).getDouble(1128528429187199L));
            InjectionContext minLatencyContext = prefetchProvider.injectionContext;
            playerConfigBuilder.minLatencyFactor = (float) (((VideoExperimentConfig) ServiceLocator.get(2, 41754, minLatencyContext)).useVariantConfig()
                ? ((MobileConfig) ServiceLocator.get(0, 9875, minLatencyContext)).getDouble(1131337336815935L)
                : ((MobileConfig) ServiceLocator.get(0, 9875, minLatencyContext)).getDouble(1128528429252736L));
            InjectionContext frameRateContext = prefetchProvider.injectionContext;
            // Variant-dependent choice of long key for the minimum frame rate, narrowed to int.
            playerConfigBuilder.minFrameRate = (int) (((VideoExperimentConfig) ServiceLocator.get(2, 41754, frameRateContext)).useVariantConfig()
                ? ((MobileConfig) ServiceLocator.get(0, 9875, frameRateContext)).getLong(568387383199707L)
                : ((MobileConfig) ServiceLocator.get(0, 9875, frameRateContext)).getLong(565578478126243L));
            playerConfigBuilder.segmentCacheCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578478584997L);
            playerConfigBuilder.enableSegmentCache = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103501941980L);
            playerConfigBuilder.segmentCacheWindow = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578478716070L);
            playerConfigBuilder.prefetchCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578478781607L);
            playerConfigBuilder.fetchRetryCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578478847144L);
            playerConfigBuilder.segmentRetryCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578478912681L);
            playerConfigBuilder.droppedFrames = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578479895726L);
            InjectionContext loadControlContext = prefetchProvider.injectionContext;
            // A VideoPlayerConfig is resolved once and several of its fields are copied, instead
            // of doing one lookup per field.
            VideoPlayerConfig loadControlConfig = (VideoPlayerConfig) ServiceLocator.get(3, 41753, loadControlContext);
            playerConfigBuilder.fetchTimeoutMs = loadControlConfig.fetchTimeoutMs;
            playerConfigBuilder.segmentDurationMs = 100000000;
            playerConfigBuilder.probeIntervalMs = loadControlConfig.probeIntervalMs;
            playerConfigBuilder.sampleWindowMs = loadControlConfig.sampleWindowMs;
            playerConfigBuilder.minLoadBufferMs = loadControlConfig.minLoadBufferMs;
            playerConfigBuilder.backoffBaseMs = 15000;
            playerConfigBuilder.minFrameRateAudio = loadControlConfig.minFrameRateAudio;
            playerConfigBuilder.maxFrameRateAudio = loadControlConfig.maxFrameRateAudio;
            playerConfigBuilder.bufferSizeAudio = loadControlConfig.bufferSizeAudio;
            playerConfigBuilder.videoBufferBytes = loadControlConfig.videoBufferBytes;
            // Read through loadControlContext, which is the same context object as
            // prefetchProvider.injectionContext, captured in a local.
            playerConfigBuilder.audioBufferBytes = (int) ((MobileConfig) ServiceLocator.get(0, 9875, loadControlContext)).getLong(565642903094531L);
            playerConfigBuilder.deviceProfileId = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642900407534L);
            playerConfigBuilder.bandwidthFloor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592859594928L);
            playerConfigBuilder.hysteresisFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592860250293L);
            playerConfigBuilder.varianceGuard = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592859660465L);
            playerConfigBuilder.emaAlphaFast = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592860315830L);
            InjectionContext jitterContext = prefetchProvider.injectionContext;
            // jitterContext serves two lookups of different types, the VideoPlayerConfig field
            // here and the boolean on the next line.
            playerConfigBuilder.enableJitterBuffer = ((VideoPlayerConfig) ServiceLocator.get(3, 41753, jitterContext)).jitterBufferEnabled;
            playerConfigBuilder.enableBackgroundPlay = ((MobileConfig) ServiceLocator.get(0, 9875, jitterContext)).getBoolean(2306127177141587525L);
            playerConfigBuilder.startupBufferFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592856318120L);
            playerConfigBuilder.enableAnalytics = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284167921339940L);
            playerConfigBuilder.audioBufferMs = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642900079853L);
            playerConfigBuilder.enableTimeshift = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284167929138766L);
            playerConfigBuilder.rttPenalty = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592859332783L);
            playerConfigBuilder.enableOfflineMode = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284167925599806L);
            playerConfigBuilder.windowSize = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642902439167L);
            playerConfigBuilder.initialBitrate = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642902111484L);
            playerConfigBuilder.sampleCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642902635777L);
            playerConfigBuilder.probeCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642902504704L);
            playerConfigBuilder.minBitrateKbps = 2100;
            playerConfigBuilder.probeSampleCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642902766850L);
            playerConfigBuilder.bitrateSwitchCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642902177021L);
            playerConfigBuilder.bitrateHoldCount = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642902242558L);
            playerConfigBuilder.smoothing = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592855793831L);
            playerConfigBuilder.enableDrm = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(2306127177139555903L);
            playerConfigBuilder.downswitchThreshold = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592856383657L);
            playerConfigBuilder.upswitchThreshold = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592856449194L);
            playerConfigBuilder.enableSubtitles = prefetchProvider.getSubtitleFlag();
            playerConfigBuilder.enableMultiView = ((GatekeeperStore) ServiceLocator.get(4, 9841, prefetchProvider.injectionContext)).isEnabled(405, false);
            // fetchBufferCount and fetchBufferSize keep the full long value with no narrowing
            // cast, unlike most numeric reads in this block.
            playerConfigBuilder.fetchBufferCount = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578476225685L);
            playerConfigBuilder.fetchBufferSize = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578476291222L);
            playerConfigBuilder.abrSpeedFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592854548644L);
            InjectionContext bufferBytesContext = prefetchProvider.injectionContext;
            VideoPlayerConfig bufferBytesConfig = (VideoPlayerConfig) ServiceLocator.get(3, 41753, bufferBytesContext);
            playerConfigBuilder.maxVideoBufferBytes = bufferBytesConfig.maxVideoBufferBytes;
            playerConfigBuilder.maxAudioBufferMs = bufferBytesConfig.maxAudioBufferMs;
            playerConfigBuilder.maxAudioBufferBytesCustom = bufferBytesConfig.maxAudioBufferBytesCustom;
            playerConfigBuilder.enableOfflineFallback = ((GatekeeperStore) ServiceLocator.get(4, 9841, bufferBytesContext)).isEnabled(27, false);
            playerConfigBuilder.maxFrameRate = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578473866384L);
            playerConfigBuilder.tileWidth = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578476487831L);
            playerConfigBuilder.tileHeight = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642905781529L);
            playerConfigBuilder.enableFastStart = ((GatekeeperStore) ServiceLocator.get(4, 9841, prefetchProvider.injectionContext)).isEnabled(78, false);
            playerConfigBuilder.maxFrameRateCustom = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578477077663L);
            playerConfigBuilder.cellularDiscount = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528431808651L);
            playerConfigBuilder.enableSpatialAudio = ((GatekeeperStore) ServiceLocator.get(4, 9841, prefetchProvider.injectionContext)).isEnabled(76, false);
            playerConfigBuilder.enableStallRecovery = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103502335198L);
            // String values are stored as the config returns them, with no null or empty check,
            // unlike the URL-style strings parsed later.
            playerConfigBuilder.userAgent = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getString(847053452149079L);
            playerConfigBuilder.cookieHeader = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getString(847053452214616L);
            playerConfigBuilder.enableLiveMode = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103499844817L);
            playerConfigBuilder.switchHysteresis = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528429777028L);
            playerConfigBuilder.switchMargin = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528429842565L);
            playerConfigBuilder.maxCacheSize = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642905715992L);
            playerConfigBuilder.minCacheSize = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642905978138L);
            playerConfigBuilder.enableLogging = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284167929597520L);
            playerConfigBuilder.enableRetryLimit = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284167929990738L);
            playerConfigBuilder.enableDebugOverlay = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284167929925201L);
            playerConfigBuilder.decoderErrors = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565642906371356L);
            playerConfigBuilder.minSwitchDelay = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592859857074L);
            playerConfigBuilder.maxSwitchDelay = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592859922611L);
            playerConfigBuilder.switchDelay = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128592859988148L);
            playerConfigBuilder.enableFrameSkip = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284167930056275L);
            playerConfigBuilder.scaleFactor = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528433053841L);
            playerConfigBuilder.minStartBitrateCustom = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578479699115L);
            playerConfigBuilder.maxStartBitrateCustom = (int) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getLong(565578479764652L);
            playerConfigBuilder.enableFallback = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getBoolean(284103503514851L);
            playerConfigBuilder.bufferScaleHigh = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528433381522L);
            playerConfigBuilder.bufferScaleLow = (float) ((MobileConfig) ServiceLocator.get(0, 9875, prefetchProvider.injectionContext)).getDouble(1128528433447059L);
            // The player builder is frozen into a ManifestConfig and attached, so no
            // playerConfigBuilder field set after this line would be part of it.
            vpsSettingsBuilder.playerConfig = new ManifestConfig(playerConfigBuilder);

            // Four playback speeds are read from the FloatExperimentHolder's client, which is cast
            // to MobileConfigClient, and narrowed to float. They are passed positionally as low,
            // mid, high and max.
            float speedLow = (float) ((MobileConfigClient) floatExperiments.config).getDouble(1128592857694379L);
            float speedMid = (float) ((MobileConfigClient) floatExperiments.config).getDouble(1128592857825453L);
            float speedHigh = (float) ((MobileConfigClient) floatExperiments.config).getDouble(1128592857759916L);
            float speedMax = (float) ((MobileConfigClient) floatExperiments.config).getDouble(1128592857890990L);
            vpsSettingsBuilder.speedConfig = new PlaybackSpeedConfig(speedLow, speedMid, speedHigh, speedMax);

            // HeroTigonConfigBuilder is filled only from networkSettings. Most values come from
            // its config client, a few from ServiceLocator lookups in its injection context.
            HeroTigonConfigBuilder tigonBuilder = new HeroTigonConfigBuilder();
            tigonBuilder.enableRequestPriority = ((MobileConfigClient) networkSettings.config).getBoolean(2306127254444838668L);
            tigonBuilder.enableRequestCoalescing = ((MobileConfigClient) networkSettings.config).getBoolean(2306127254444904205L);
            // readFlag takes the holder, a key and false as its last argument. Plain getBoolean
            // calls on the same client are used for other flags in this block.
            tigonBuilder.enableRetryOnTimeout = NetworkSettingsHolder.readFlag(networkSettings, 282187946329133L, false);
            tigonBuilder.enableRetryOnError = NetworkSettingsHolder.readFlag(networkSettings, 282187946001449L, false);
            tigonBuilder.connectTimeoutMs = ((MobileConfigClient) networkSettings.config).getIntWithDefault(563662922580426L, 0);
            tigonBuilder.readTimeoutMs = ((MobileConfigClient) networkSettings.config).getIntWithDefault(563662922645963L, 0);
            tigonBuilder.enableDebugInfo = NetworkSettingsHolder.readFlag(networkSettings, 282187943314456L, false);
            tigonBuilder.enableLiveExclusive = NetworkSettingsHolder.readFlag(networkSettings, 282020437623746L, false);
            tigonBuilder.enableVodExclusive = NetworkSettingsHolder.readFlag(networkSettings, 282020437689283L, false);
            tigonBuilder.enableLiveUrgent = NetworkSettingsHolder.readFlag(networkSettings, 282020437558209L, false);
            tigonBuilder.enableVodUrgent = NetworkSettingsHolder.readFlag(networkSettings, 282020437754820L, false);
            tigonBuilder.enablePrefetchExclusive = NetworkSettingsHolder.readFlag(networkSettings, 282020437820357L, false);
            // Both flags must be true. The second key is only read when the first flag is set.
            tigonBuilder.enableCombinedExclusive = (((MobileConfigClient) networkSettings.config).getBoolean(283510791408269L) && ((MobileConfigClient) networkSettings.config).getBoolean(2306126520006085274L));
            tigonBuilder.enableCacheKeyOverride = ((MobileConfigClient) networkSettings.config).getBoolean(284189396110986L);
            tigonBuilder.enableQuicForLive = ((MobileConfigClient) networkSettings.config).getBoolean(288810780992413L);
            tigonBuilder.enableQuicForVod = ((MobileConfigClient) networkSettings.config).getBoolean(288810780926876L);
            tigonBuilder.livePriority = ((MobileConfigClient) networkSettings.config).getIntWithDefault(570285757565473L, 0);
            tigonBuilder.vodPriority = ((MobileConfigClient) networkSettings.config).getIntWithDefault(570285757762082L, 0);
            tigonBuilder.prefetchPriority = ((MobileConfigClient) networkSettings.config).getIntWithDefault(570285757827619L, 0);
            tigonBuilder.enableBandwidthEstimate = ((MobileConfigClient) networkSettings.config).getBooleanWithDefault(282187942790163L, false);
            tigonBuilder.enableLatencyEstimate = ((MobileConfigClient) networkSettings.config).getBooleanWithDefault(282187947508789L, false);
            // The four buffer sizes each pass 163840 as the default argument.
            tigonBuilder.liveBufferBytes = ((MobileConfigClient) networkSettings.config).getIntWithDefault(563662924087765L, 163840);
            tigonBuilder.vodBufferBytes = ((MobileConfigClient) networkSettings.config).getIntWithDefault(563662923956691L, 163840);
            tigonBuilder.prefetchBufferBytes = ((MobileConfigClient) networkSettings.config).getIntWithDefault(563662924415448L, 163840);
            tigonBuilder.readBufferBytes = ((MobileConfigClient) networkSettings.config).getIntWithDefault(563662924349911L, 163840);
            tigonBuilder.enableZeroRtt = ((MobileConfigClient) networkSettings.config).getBoolean(289132903408862L);
            tigonBuilder.requestHeaders = ((MobileConfigClient) networkSettings.config).getString(852082856887272L);
            tigonBuilder.enableHttp3 = ((MobileConfigClient) networkSettings.config).getBooleanWithDefault(284245231079179L, false);
            // Fixed sampling fraction, not read from config.
            tigonBuilder.sampleFraction = 0.1F;
            tigonBuilder.maxRequestBytes = ((MobileConfigClient) networkSettings.config).getLong(565720207328592L);
            tigonBuilder.enableRequestTracing = ((MobileConfigClient) networkSettings.config).getBoolean(283721244609404L);
            // Needs the request-tracing flag that also sets enableRequestTracing on the line
            // above, plus a second flag. If tracing is off, details are off too.
            tigonBuilder.enableTracingDetails = (((MobileConfigClient) networkSettings.config).getBoolean(283721244609404L) && ((MobileConfigClient) networkSettings.config).getBoolean(283721245068158L));
            tigonBuilder.tracingSampleRate = (int) ((MobileConfigClient) networkSettings.config).getLong(565196221383714L);
            tigonBuilder.tracingTag = ((MobileConfigClient) networkSettings.config).getString(846671198159105L);
            tigonBuilder.enableConnectionReuse = ((MobileConfigClient) networkSettings.config).getBoolean(282187945215013L);
            tigonBuilder.enableConnectionPool = ((MobileConfigClient) networkSettings.config).getBoolean(282187942528016L);
            tigonBuilder.enableCompression = ((MobileConfigClient) networkSettings.config).getBoolean(286994010544883L);
            // Copies the enabled field of a LiveConfig resolved in the network settings context.
            tigonBuilder.liveEnabled = ((LiveConfig) ServiceLocator.get(0, 8860, networkSettings.injectionContext)).enabled;
            tigonBuilder.maxConnections = (int) ((MobileConfigClient) networkSettings.config).getLong(563662922777036L);
            tigonBuilder.maxRetries = (int) ((MobileConfigClient) networkSettings.config).getLong(563662923891154L);
            tigonBuilder.enableTimeoutScaling = ((MobileConfigClient) networkSettings.config).getBoolean(282187948557371L);
            tigonBuilder.timeoutScaleFactor = (int) ((MobileConfigClient) networkSettings.config).getLong(563662925332960L);
            tigonBuilder.minTimeoutMs = (int) ((MobileConfigClient) networkSettings.config).getLong(563662925136350L);
            tigonBuilder.maxTimeoutMs = (int) ((MobileConfigClient) networkSettings.config).getLong(563662925201887L);
            tigonBuilder.baseTimeoutMs = (int) ((MobileConfigClient) networkSettings.config).getLong(563662925070813L);
            tigonBuilder.enableSlowRequestDetection = ((MobileConfigClient) networkSettings.config).getBoolean(282187948295226L);
            tigonBuilder.slowRequestThresholdMs = (int) ((MobileConfigClient) networkSettings.config).getLong(563662921335233L);
            tigonBuilder.enableHostFiltering = ((MobileConfigClient) networkSettings.config).getBoolean(284069136960653L);
            // The comma list is split with String.split, which drops trailing empty strings. For
            // example, "a.com,b.com," gives two hosts, an empty string gives one empty entry, and
            // a null string would throw NullPointerException.
            tigonBuilder.allowedHosts = ((MobileConfigClient) networkSettings.config).getString(847019090444623L).split(",");
            tigonBuilder.enableHostRewrite = ((MobileConfigClient) networkSettings.config).getBoolean(284167928483403L);
            tigonBuilder.enableCellularOptimization = ((MobileConfigClient) networkSettings.config).getBoolean(282187948688444L);
            tigonBuilder.enableWifiOptimization = ((MobileConfigClient) networkSettings.config).getBoolean(282187948753981L);
            tigonBuilder.enableRoamingOptimization = ((MobileConfigClient) networkSettings.config).getBoolean(282187948819518L);
            tigonBuilder.networkQualityThreshold = (int) ((MobileConfigClient) networkSettings.config).getLong(563662925595105L);
            tigonBuilder.enableNetworkMonitor = ((MobileConfigClient) networkSettings.config).getBoolean(282187943052311L);
            tigonBuilder.minBandwidthKbps = (int) ((MobileConfigClient) networkSettings.config).getLong(563662921269696L);
            tigonBuilder.maxBandwidthKbps = (int) ((MobileConfigClient) networkSettings.config).getLong(563662920745403L);
            // Gatekeeper lookups for this builder go through networkSettings' injection context
            // and default to false.
            tigonBuilder.enableMultipath = ((GatekeeperStore) ServiceLocator.get(1, 9841, networkSettings.injectionContext)).isEnabled(429, false);
            tigonBuilder.bandwidthWindow = (int) ((MobileConfigClient) networkSettings.config).getLong(563662920679866L);
            tigonBuilder.enableProxy = ((GatekeeperStore) ServiceLocator.get(1, 9841, networkSettings.injectionContext)).isEnabled(370, false);
            tigonBuilder.proxyTimeoutMs = (int) ((MobileConfigClient) networkSettings.config).getLong(563662925660642L);
            tigonBuilder.enableStreamingUpload = ((MobileConfigClient) networkSettings.config).getBoolean(282187949016127L);
            // The Tigon config is always marked enabled here, whatever the flags above say.
            tigonBuilder.enabled = true;
            vpsSettingsBuilder.tigonConfig = new HeroTigonConfig(tigonBuilder);

            // Playback settings come from playbackExperiments' config client, and several keys
            // pass explicit defaults.
            PlaybackSettingsBuilder playbackSettingsBuilder = new PlaybackSettingsBuilder();
            playbackSettingsBuilder.enableVideoProtocol = ((MobileConfigClient) playbackExperiments.config).getBoolean(288329746554995L);
            playbackSettingsBuilder.playbackFlag = playbackExperiments.playbackFlag;
            playbackSettingsBuilder.enableDebugInfo = ((MobileConfigClient) playbackExperiments.config).getBoolean(282187943314456L);
            playbackSettingsBuilder.enableAbr = ((MobileConfigClient) playbackExperiments.config).getBoolean(288329746620532L);
            playbackSettingsBuilder.enablePrefetch = ((MobileConfigClient) playbackExperiments.config).getBoolean(282209416119374L);
            playbackSettingsBuilder.enableLowLatency = ((MobileConfigClient) playbackExperiments.config).getBoolean(282209416184911L);
            playbackSettingsBuilder.enableStats = ((MobileConfigClient) playbackExperiments.config).getBoolean(282209416250448L);
            // Buffer bounds default to 60 and 5 seconds. The retry delay and its maximum default
            // to 2500 and 5000.
            playbackSettingsBuilder.maxBufferSeconds = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680097862116L, 60);
            playbackSettingsBuilder.minBufferSeconds = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680098189801L, 5);
            playbackSettingsBuilder.connectTimeoutMs = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680097927653L, 15000);
            playbackSettingsBuilder.readTimeoutMs = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680097927653L, 50000);
            playbackSettingsBuilder.retryDelayMs = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680098058727L, 2500);
            playbackSettingsBuilder.maxRetryDelayMs = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680098124264L, 5000);
            // Transport mode defaults to the string "none" and the transport host to an empty
            // string.
            playbackSettingsBuilder.transportMode = ((MobileConfigClient) playbackExperiments.config).getStringWithDefault(845155074965586L, "none");
            playbackSettingsBuilder.enableTransport = ((MobileConfigClient) playbackExperiments.config).getBoolean(282205121610821L);
            playbackSettingsBuilder.transportHost = ((MobileConfigClient) playbackExperiments.config).getStringWithDefault(845159369801811L, "");
            playbackSettingsBuilder.enableRetry = ((MobileConfigClient) playbackExperiments.config).getBooleanWithDefault(282205121676358L, false);
            playbackSettingsBuilder.enableAudio = ((MobileConfigClient) playbackExperiments.config).getBooleanWithDefault(282205121741895L, false);
            playbackSettingsBuilder.enableVideo = ((MobileConfigClient) playbackExperiments.config).getBooleanWithDefault(282205121807432L, false);
            playbackSettingsBuilder.logLevel = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680098583018L, 0);
            playbackSettingsBuilder.enableVerboseLogging = ((MobileConfigClient) playbackExperiments.config).getBooleanWithDefault(282205121938505L, false);
            playbackSettingsBuilder.enableKeepAlive = ((MobileConfigClient) playbackExperiments.config).getBooleanWithDefault(282205122004042L, false);
            playbackSettingsBuilder.enableMultiplexing = ((MobileConfigClient) playbackExperiments.config).getBooleanWithDefault(282205122069579L, false);
            playbackSettingsBuilder.playbackRate = ((MobileConfigClient) playbackExperiments.config).getDoubleWithDefault(1126630052266040L, 1.0);
            playbackSettingsBuilder.enableFallback = ((MobileConfigClient) playbackExperiments.config).getBooleanWithDefault(2306125214335894604L, true);
            playbackSettingsBuilder.enableWebTransport = ((MobileConfigClient) playbackExperiments.config).getBooleanWithDefault(282205122266189L, false);
            playbackSettingsBuilder.maxStreams = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680099041771L, 1);
            playbackSettingsBuilder.chunkSizeBytes = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680099107308L, 1024);
            playbackSettingsBuilder.initialDelayMs = ((MobileConfigClient) playbackExperiments.config).getIntWithDefault(563680099172845L, 0);
            vpsSettingsBuilder.playbackSettings = new PlaybackSettings(playbackSettingsBuilder);

            // Either gatekeeper, each defaulting to true, sets the first LoadControlSettings
            // value. The second gatekeeper is only checked when the first is false.
            boolean liveSeekCacheOverride = ((GatekeeperStore) ServiceLocator.get(0, 9841, sourceHolder.injectionContext)).isEnabled(198, true)
                || ((GatekeeperStore) ServiceLocator.get(0, 9841, sourceHolder.injectionContext)).isEnabled(420, true);
            // Copies the warmSeekEnabled field of a VideoExperimentConfig resolved through
            // sourceHolder's context.
            boolean liveWarmSeekOverride = ((VideoExperimentConfig) ServiceLocator.get(1, 41754, sourceHolder.injectionContext)).warmSeekEnabled;
            vpsSettingsBuilder.liveSettings = new LoadControlSettings(liveSeekCacheOverride, liveWarmSeekOverride);
            vpsSettingsBuilder.enableSeekCache = ((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(379, false);
            boolean enablePrefetchAll = ((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(423, false);
            vpsSettingsBuilder.enablePrefetchAll = enablePrefetchAll;
            vpsSettingsBuilder.prefetchRequest = segmentPrefetch;
            vpsSettingsBuilder.bufferTuning = bufferTuning;

            // The retry policy depends on the network at build time. On cellular only retryCount
            // is set from config; on other networks the count, an enabled flag and a delay are all
            // set.
            InjectionContext retryContext = settings.injectionContext;
            NetworkRetryPolicy retryPolicy;
            if (((NetworkStatus) ServiceLocator.get(3, 26647, retryContext)).isCellular()) {
              NetworkRetryPolicyBuilder retryPolicyBuilder = new NetworkRetryPolicyBuilder();
              retryPolicyBuilder.retryCount = ((MobileConfig) ServiceLocator.get(1, 9875, retryContext)).getIntWithDefault(569448240122071L, 0);
              retryPolicy = new NetworkRetryPolicy(retryPolicyBuilder);
            } else {
              // The same key is read twice: first with 0 as the default, then again with that
              // result as the default. If the key has a value, both reads return it; if not, both
              // return 0.
              int defaultRetry = ((MobileConfig) ServiceLocator.get(1, 9875, retryContext)).getIntWithDefault(565578476684441L, 0);
              NetworkRetryPolicyBuilder retryPolicyBuilder = new NetworkRetryPolicyBuilder();
              retryPolicyBuilder.retryCount = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(565578476684441L, defaultRetry);
              retryPolicyBuilder.retryEnabled = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284103501483225L);
              retryPolicyBuilder.retryDelayMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(565578473800847L);
              retryPolicy = new NetworkRetryPolicy(retryPolicyBuilder);
            }
            vpsSettingsBuilder.retryPolicy = retryPolicy;
            // All network settings below come from drmConfig's config client, with explicit
            // defaults, mostly 4000 ms for timeouts.
            VpsNetworkSettingsBuilder networkSettingsBuilder = new VpsNetworkSettingsBuilder();
            networkSettingsBuilder.enableConnectionPrewarm = ((MobileConfigClient) drmConfig.config).getBoolean(288291089883200L);
            networkSettingsBuilder.enableDnsPrefetch = ((MobileConfigClient) drmConfig.config).getBoolean(288291089817663L);
            networkSettingsBuilder.connectTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(569766066653542L, 4000);
            networkSettingsBuilder.readTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(569766066784616L, 4000);
            // Write timeout is fixed at 4000 rather than read from config.
            networkSettingsBuilder.writeTimeoutMs = 4000;
            networkSettingsBuilder.idleTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(569766066850153L, 4000);
            networkSettingsBuilder.enableKeepAlive = ((MobileConfigClient) drmConfig.config).getBoolean(284185102061184L);
            if (DrmConfig.isEnabled(drmConfig)) {
              ((MobileConfigClient) drmConfig.config).getBoolean(287973262565114L);
            }
            networkSettingsBuilder.enableTcpFastOpen = ((MobileConfigClient) drmConfig.config).getBoolean(2306132180771808493L);
            if (DrmConfig.isEnabled(drmConfig)) {
              ((MobileConfigClient) drmConfig.config).getIntWithDefault(569448241170651L, 4194304);
            }
            // Receive buffer defaults to 4194304. Live connect defaults to 8000, live read to
            // 6000, VOD connect to 6000 and VOD read to 8000.
            networkSettingsBuilder.receiveBufferBytes = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570646534883979L, 4194304);
            if (DrmConfig.isEnabled(drmConfig)) {
              ((MobileConfigClient) drmConfig.config).getIntWithDefault(569448241563873L, 6000);
            }
            networkSettingsBuilder.liveConnectTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570646535277201L, 8000);
            if (DrmConfig.isEnabled(drmConfig)) {
              ((MobileConfigClient) drmConfig.config).getIntWithDefault(569448241629410L, 6000);
            }
            networkSettingsBuilder.liveReadTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570646535342738L, 6000);
            if (DrmConfig.isEnabled(drmConfig)) {
              ((MobileConfigClient) drmConfig.config).getIntWithDefault(569448241694947L, 6000);
            }
            networkSettingsBuilder.vodConnectTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570646535408275L, 6000);
            if (DrmConfig.isEnabled(drmConfig)) {
              ((MobileConfigClient) drmConfig.config).getIntWithDefault(569448241760484L, 8000);
            }
            networkSettingsBuilder.vodReadTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570646535473812L, 8000);
            // The send buffer defaults to 262144. The prefetch and manifest connect and read
            // timeouts each default to 4000.
            networkSettingsBuilder.sendBufferBytes = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570547750701648L, 262144);
            networkSettingsBuilder.prefetchConnectTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570547750767185L, 4000);
            networkSettingsBuilder.prefetchReadTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570547750832722L, 4000);
            networkSettingsBuilder.manifestConnectTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570547750898259L, 4000);
            networkSettingsBuilder.manifestReadTimeoutMs = ((MobileConfigClient) drmConfig.config).getIntWithDefault(570547750963796L, 4000);
            VpsNetworkSettings vpsNetworkSettings = new VpsNetworkSettings(networkSettingsBuilder);
            vpsSettingsBuilder.networkSettings = vpsNetworkSettings;
            vpsSettingsBuilder.enableCodecProbe = true;
            vpsSettingsBuilder.enableSubtitlesBoot = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288278207537179L);
            boolean enableLoadOnStart = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288278207668253L);
            vpsSettingsBuilder.enableLoadOnStart = enableLoadOnStart;
            vpsSettingsBuilder.enableRetryBoot = true;
            // Boot delay passes 1000 as the default argument.
            vpsSettingsBuilder.bootDelayMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821905488298L, 1000);
            // Video concurrency limits give each network-quality tier its own default: 8000,
            // 10000, 8000, 6000, 5000 and 4000 from the default tier down to degraded.
            ConcurrencyLimitsBuilder videoLimitsBuilder = new ConcurrencyLimitsBuilder();
            videoLimitsBuilder.enabled = true;
            videoLimitsBuilder.defaultLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821903718810L, 8000);
            videoLimitsBuilder.excellentLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821903784347L, 10000);
            videoLimitsBuilder.goodLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821903849884L, 8000);
            videoLimitsBuilder.moderateLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821903915421L, 6000);
            videoLimitsBuilder.poorLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821903980958L, 5000);
            videoLimitsBuilder.degradedLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821904046495L, 4000);
            vpsSettingsBuilder.videoLimits = new ConcurrencyLimits(videoLimitsBuilder);
            // The audio limits read a default first, falling back to 8000, and then use that value
            // as the fallback for every tier. For example, if only the default key is set to 7000,
            // every unset tier also gets 7000.
            int defaultAudioLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821904112032L, 8000);
            ConcurrencyLimitsBuilder audioLimitsBuilder = new ConcurrencyLimitsBuilder();
            audioLimitsBuilder.enabled = true;
            audioLimitsBuilder.defaultLimit = defaultAudioLimit;
            audioLimitsBuilder.excellentLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821904177569L, defaultAudioLimit);
            audioLimitsBuilder.goodLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821904243106L, defaultAudioLimit);
            audioLimitsBuilder.moderateLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821904308643L, defaultAudioLimit);
            audioLimitsBuilder.poorLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821904374180L, defaultAudioLimit);
            audioLimitsBuilder.degradedLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821904439717L, defaultAudioLimit);
            vpsSettingsBuilder.audioLimits = new ConcurrencyLimits(audioLimitsBuilder);
            // The live limits follow the audio pattern with a fallback of 3, except that the
            // moderate tier is assigned a fixed value.
            int defaultLiveLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821905553835L, 3);
            ConcurrencyLimitsBuilder liveLimitsBuilder = new ConcurrencyLimitsBuilder();
            liveLimitsBuilder.enabled = true;
            liveLimitsBuilder.defaultLimit = defaultLiveLimit;
            liveLimitsBuilder.excellentLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821905619372L, defaultLiveLimit);
            liveLimitsBuilder.goodLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821905684909L, defaultLiveLimit);
            // Fixed at 3 rather than read from config or taken from defaultLiveLimit.
            liveLimitsBuilder.moderateLimit = 3;
            liveLimitsBuilder.poorLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821905815983L, defaultLiveLimit);
            liveLimitsBuilder.degradedLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569821905881520L, defaultLiveLimit);
            vpsSettingsBuilder.liveLimits = new ConcurrencyLimits(liveLimitsBuilder);
            int defaultSegmentLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753182013734L, 0);
            ConcurrencyLimitsBuilder segmentLimitsBuilder = new ConcurrencyLimitsBuilder();
            segmentLimitsBuilder.enabled = true;
            segmentLimitsBuilder.defaultLimit = defaultSegmentLimit;
            segmentLimitsBuilder.excellentLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753182079271L, defaultSegmentLimit);
            segmentLimitsBuilder.goodLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753182144808L, defaultSegmentLimit);
            segmentLimitsBuilder.moderateLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753182210345L, defaultSegmentLimit);
            segmentLimitsBuilder.poorLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753182275882L, defaultSegmentLimit);
            segmentLimitsBuilder.degradedLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753182341419L, defaultSegmentLimit);
            vpsSettingsBuilder.segmentLimits = new ConcurrencyLimits(segmentLimitsBuilder);
            int defaultManifestLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753181620512L, 0);
            ConcurrencyLimitsBuilder manifestLimitsBuilder = new ConcurrencyLimitsBuilder();
            manifestLimitsBuilder.enabled = true;
            manifestLimitsBuilder.defaultLimit = defaultManifestLimit;
            manifestLimitsBuilder.excellentLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753181686049L, defaultManifestLimit);
            manifestLimitsBuilder.goodLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753181751586L, defaultManifestLimit);
            manifestLimitsBuilder.moderateLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753181817123L, defaultManifestLimit);
            manifestLimitsBuilder.poorLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753181882660L, defaultManifestLimit);
            manifestLimitsBuilder.degradedLimit = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(569753181948197L, defaultManifestLimit);
            vpsSettingsBuilder.manifestLimits = new ConcurrencyLimits(manifestLimitsBuilder);

            InjectionContext liveUrlContext = settings.injectionContext;
            VideoExperimentConfig liveUrlExperiment = (VideoExperimentConfig) ServiceLocator.get(4, 41754, liveUrlContext);
            MobileConfig liveUrlConfig = (MobileConfig) ServiceLocator.get(1, 9875, liveUrlContext);
            String liveUrl;
            if (liveUrlExperiment.useAlternateConfig()) {
              liveUrl = ((MobileConfigClient) liveUrlConfig).getString(850923216896850L);
            } else if (VideoExperimentConfig.useFallbackConfig(liveUrlExperiment, liveUrlConfig)) {
              liveUrl = ((MobileConfigClient) liveUrlConfig).getString(849943963632376L);
            } else {
              liveUrl = ((MobileConfigClient) liveUrlConfig).getString(847126465544566L);
            }
            // A non-empty string is passed to parseOrDefault with 500. A null or empty string uses
            // defaultPreloadMs() instead, so an unset key never reaches the parser.
            vpsSettingsBuilder.liveUrl = liveUrl != null && !liveUrl.isEmpty()
                ? PlayerSettingsProvider.parseOrDefault(liveUrl, 500) : PlayerSettingsProvider.defaultPreloadMs();

            InjectionContext vodUrlContext = settings.injectionContext;
            VideoExperimentConfig vodUrlExperiment = (VideoExperimentConfig) ServiceLocator.get(4, 41754, vodUrlContext);
            MobileConfig vodUrlConfig = (MobileConfig) ServiceLocator.get(1, 9875, vodUrlContext);
            String vodUrl;
            if (vodUrlExperiment.useAlternateConfig()) {
              vodUrl = ((MobileConfigClient) vodUrlConfig).getString(850923216962387L);
            } else if (VideoExperimentConfig.useFallbackConfig(vodUrlExperiment, vodUrlConfig)) {
              vodUrl = ((MobileConfigClient) vodUrlConfig).getString(849943963697913L);
            } else {
              vodUrl = ((MobileConfigClient) vodUrlConfig).getString(847126465741175L);
            }
            // Same null-or-empty rule as the live value, but with 2000 for parsing and
            // defaultMaxMs() when the string is missing.
            vpsSettingsBuilder.vodUrl = vodUrl != null && !vodUrl.isEmpty()
                ? PlayerSettingsProvider.parseOrDefault(vodUrl, 2000) : PlayerSettingsProvider.defaultMaxMs();

            String thumbHeight = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getString(847117878690157L);
            vpsSettingsBuilder.previewHeight = thumbHeight != null && !thumbHeight.isEmpty()
                ? PlayerSettingsProvider.parseOrDefault(thumbHeight, 500) : PlayerSettingsProvider.defaultValue(500);

            String thumbInterval = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getString(847117878755694L);
            vpsSettingsBuilder.previewInterval = thumbInterval != null && !thumbInterval.isEmpty()
                ? PlayerSettingsProvider.parseOrDefault(thumbInterval, 2000) : PlayerSettingsProvider.defaultValue(2000);

            // Only four tiers are set on this builder, each from a getLong read narrowed to int.
            ConcurrencyLimitsBuilder thumbBuilder = new ConcurrencyLimitsBuilder();
            thumbBuilder.excellentLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753184438598L);
            thumbBuilder.goodLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753184504135L);
            thumbBuilder.moderateLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753184569672L);
            thumbBuilder.poorLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753184635209L);
            vpsSettingsBuilder.thumbnailLimits = new ConcurrencyLimits(thumbBuilder);

            // Alternate live and VOD strings both parse with 2000, but fall back to
            // defaultPreloadMs() and defaultMaxMs() respectively.
            String alternateLive = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getString(852117216560107L);
            vpsSettingsBuilder.alternateLiveUrl = alternateLive != null && !alternateLive.isEmpty()
                ? PlayerSettingsProvider.parseOrDefault(alternateLive, 2000) : PlayerSettingsProvider.defaultPreloadMs();
            String alternateVod = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getString(852117216625644L);
            vpsSettingsBuilder.alternateVodUrl = alternateVod != null && !alternateVod.isEmpty()
                ? PlayerSettingsProvider.parseOrDefault(alternateVod, 2000) : PlayerSettingsProvider.defaultMaxMs();

            vpsSettingsBuilder.enableHdr = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346930880947L);
            // Read into a local, then assigned. The next two flags are fixed to true.
            long cacheWindowMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821906471347L);
            vpsSettingsBuilder.cacheWindowMs = cacheWindowMs;
            vpsSettingsBuilder.enableCacheWindow = true;
            vpsSettingsBuilder.enableEarlyStart = true;
            vpsSettingsBuilder.enableDecoderRetry = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329751666861L);
            // True when gatekeeper 109 is on, or when the TriState lookup returns YES. The
            // TriState is only resolved when the gatekeeper is off, and any value other than YES
            // leaves the result false.
            boolean useSoftwareDecoder = ((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(109, false)
                || (TriState) ServiceLocator.get(5, 33663, settings.injectionContext) == TriState.YES;
            vpsSettingsBuilder.enableHwDecode = useSoftwareDecoder;
            vpsSettingsBuilder.enableTrackSwitch = true;
            vpsSettingsBuilder.enableAudioSwitch = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288364104262110L);
            boolean enableProbe = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346928128412L);
            vpsSettingsBuilder.enableProbe = enableProbe;
            // Copied from settings.isWifiMode() at build time, not from config.
            vpsSettingsBuilder.enableSeekAhead = settings.isWifiMode();
            // Starts true. A preview takes its flag from config; otherwise it turns false only
            // when the network is not cellular and the config flag is off. For example, on Wi-Fi
            // with the flag off it is false, and on cellular it stays true.
            boolean enableVideoFallback = true;
            vpsSettingsBuilder.enableLiveSync = true;
            vpsSettingsBuilder.enableStartPlay = true;
            if (PlayerSettingsProvider.isPreview(settings)) {
              enableVideoFallback = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(286912405969566L);
            } else {
              InjectionContext videoFallbackContext = settings.injectionContext;
              if (!((NetworkStatus) ServiceLocator.get(3, 26647, videoFallbackContext)).isCellular()
                  && !((MobileConfig) ServiceLocator.get(1, 9875, videoFallbackContext)).getBoolean(288368400343534L)) {
                enableVideoFallback = false;
              }
            }
            vpsSettingsBuilder.enableVideoFallback = enableVideoFallback;
            // isPreview is evaluated again here. Audio fallback follows the same preview and
            // cellular rules as video fallback, with its own config keys.
            boolean isPreview = PlayerSettingsProvider.isPreview(settings);
            boolean enableAudioFallback = true;
            if (isPreview) {
              enableAudioFallback = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(286912406035103L);
            } else {
              InjectionContext audioFallbackContext = settings.injectionContext;
              if (!((NetworkStatus) ServiceLocator.get(3, 26647, audioFallbackContext)).isCellular()
                  && !((MobileConfig) ServiceLocator.get(1, 9875, audioFallbackContext)).getBoolean(288368400277997L)) {
                enableAudioFallback = false;
              }
            }
            vpsSettingsBuilder.enableAudioFallback = enableAudioFallback;
            InjectionContext videoPrefetchContext = settings.injectionContext;
            // On cellular, video, audio, manifest and segment prefetch are all enabled without
            // reading config. Otherwise each depends on its own flag.
            vpsSettingsBuilder.enableVideoPrefetch = ((NetworkStatus) ServiceLocator.get(3, 26647, videoPrefetchContext)).isCellular()
                || ((MobileConfig) ServiceLocator.get(1, 9875, videoPrefetchContext)).getBoolean(288368400212460L);
            InjectionContext audioPrefetchContext = settings.injectionContext;
            vpsSettingsBuilder.enableAudioPrefetch = ((NetworkStatus) ServiceLocator.get(3, 26647, audioPrefetchContext)).isCellular()
                || ((MobileConfig) ServiceLocator.get(1, 9875, audioPrefetchContext)).getBoolean(288368400146923L);
            InjectionContext manifestPrefetchContext = settings.injectionContext;
            vpsSettingsBuilder.enableManifestPrefetch = ((NetworkStatus) ServiceLocator.get(3, 26647, manifestPrefetchContext)).isCellular()
                || ((MobileConfig) ServiceLocator.get(1, 9875, manifestPrefetchContext)).getBoolean(288368400015849L);
            InjectionContext segmentPrefetchContext = settings.injectionContext;
            vpsSettingsBuilder.enableSegmentPrefetch = ((NetworkStatus) ServiceLocator.get(3, 26647, segmentPrefetchContext)).isCellular()
                || ((MobileConfig) ServiceLocator.get(1, 9875, segmentPrefetchContext)).getBoolean(288368399950312L);
            vpsSettingsBuilder.enableBufferLog = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288368400409071L);
            vpsSettingsBuilder.enableStatsLog = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288368400081386L);
            vpsSettingsBuilder.maxSegmentsInFlight = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569843376196032L);
            vpsSettingsBuilder.maxManifestsInFlight = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569843376261569L);
            vpsSettingsBuilder.enableReuseConnection = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288368399229409L);

            // Unboxes the Boolean from the pair and negates it. For example, a true cache-stats
            // flag sets enableLegacyPath to false.
            vpsSettingsBuilder.enableLegacyPath = !(Boolean) cacheStatsParams.first;
            vpsSettingsBuilder.logKey = (String) cacheStatsParams.second;
            MobileConfig fetchReasonConfig = (MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext);
            // If the resolved MobileConfig object is also a FetchReasonHolder, the reason comes
            // from its syncFetcher; otherwise the literal "unknown" is stored.
            vpsSettingsBuilder.fetchReason = (Object) fetchReasonConfig instanceof FetchReasonHolder
                ? ((FetchReasonHolder) (Object) fetchReasonConfig).syncFetcher.syncFetchReason() : "unknown";
            vpsSettingsBuilder.enableWarmStart = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338961232001L);
            InjectionContext fastSeekContext = settings.injectionContext;
            // Cellular and non-cellular networks read different boolean keys for fast seek.
            vpsSettingsBuilder.enableFastSeek = ((NetworkStatus) ServiceLocator.get(3, 26647, fastSeekContext)).isCellular()
                ? ((MobileConfig) ServiceLocator.get(1, 9875, fastSeekContext)).getBoolean(287973265186575L)
                : ((MobileConfig) ServiceLocator.get(1, 9875, fastSeekContext)).getBoolean(288329747144827L);
            vpsSettingsBuilder.enableLiveRecovery = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747472512L);
            vpsSettingsBuilder.enableHttpStream = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747341438L);
            vpsSettingsBuilder.enableAsyncLoad = PlayerSettingsProvider.isPreview(settings)
                ? ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(286912406100640L)
                : ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338959855727L);
            vpsSettingsBuilder.enableQuicStart = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338958807137L);
            vpsSettingsBuilder.enableSkipDecode = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338958544990L);
            vpsSettingsBuilder.enableBitrateLock = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329744588890L);
            vpsSettingsBuilder.enableMemoryCache = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329744523353L);
            vpsSettingsBuilder.enableAudioOnly = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747210364L);
            vpsSettingsBuilder.enableSwitchHint = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329745703018L);
            vpsSettingsBuilder.enableMultiRate = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329746751606L);
            vpsSettingsBuilder.maxConcurrentSessions = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804722735473L);
            vpsSettingsBuilder.enableSessionReuse = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338960642169L);
            vpsSettingsBuilder.enableLowDelay = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329744982111L);
            vpsSettingsBuilder.enableFallbackHost = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329746358385L);
            vpsSettingsBuilder.enableHostRotation = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747013754L);
            // Requires the first flag, and then either gatekeeper 72 off or the second flag on.
            // For example: first flag on and gate 72 off gives true; first flag on, gate 72 on and
            // second flag off gives false.
            vpsSettingsBuilder.enableStrictCache = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338959134822L)
                && (!((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(72, false)
                    || ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338963067031L));
            vpsSettingsBuilder.enableTimedText = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131394792792569L);
            InjectionContext abrSwitchContext = settings.injectionContext;
            // Always on for cellular; otherwise set by the config flag.
            vpsSettingsBuilder.enableAbrSwitch = ((NetworkStatus) ServiceLocator.get(3, 26647, abrSwitchContext)).isCellular()
                || ((MobileConfig) ServiceLocator.get(1, 9875, abrSwitchContext)).getBoolean(288368399294946L);
            vpsSettingsBuilder.audioCodec = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getString(851318353298296L);
            vpsSettingsBuilder.videoCodec = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getString(851318353232759L);
            // maxPrefetchBytes keeps the full long and passes 0L as the default argument.
            vpsSettingsBuilder.maxPrefetchBytes = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLongWithDefault(569821905422761L, 0L);
            vpsSettingsBuilder.enableLiveDrop = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(287973262237429L);
            // Either of two flags enables seek boost. The second is only read when the first is
            // false.
            vpsSettingsBuilder.enableSeekBoost = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(287973265252112L)
                || ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329745309796L);
            vpsSettingsBuilder.enableAudioMix = ((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(417, false);
            boolean enableHeaderCheck = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288394170933781L);
            vpsSettingsBuilder.enableHeaderCheck = enableHeaderCheck;
            vpsSettingsBuilder.enableSessionCache = settings.isPrefetchEnabled();
            InjectionContext bufferSizeContext = settings.injectionContext;
            // Cellular and other networks read different long keys, narrowed to int kilobytes.
            vpsSettingsBuilder.maxBufferSizeKb = (int) (((NetworkStatus) ServiceLocator.get(3, 26647, bufferSizeContext)).isCellular()
                ? ((MobileConfig) ServiceLocator.get(1, 9875, bufferSizeContext)).getLong(569448242088165L)
                : ((MobileConfig) ServiceLocator.get(1, 9875, bufferSizeContext)).getLong(570676600572577L));
            vpsSettingsBuilder.enableLiveCodec = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342632505569L);
            vpsSettingsBuilder.enableHlsFallback = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288278207471642L);
            vpsSettingsBuilder.minStartMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753182472493L);
            vpsSettingsBuilder.maxStartMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753182406956L);
            vpsSettingsBuilder.liveSpeed = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDouble(1132703135957362L);
            vpsSettingsBuilder.maxLiveLatency = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(565642900669681L, -1);
            InjectionContext liveBoostContext = settings.injectionContext;
            // On cellular the config flag decides; on any other network live boost is always
            // enabled.
            vpsSettingsBuilder.enableLiveBoost = ((NetworkStatus) ServiceLocator.get(3, 26647, liveBoostContext)).isCellular()
                ? ((MobileConfig) ServiceLocator.get(1, 9875, liveBoostContext)).getBoolean(287973265317649L) : true;
            vpsSettingsBuilder.liveBufferMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821905357224L);
            vpsSettingsBuilder.seekSpeed = (float) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDouble(1128592854024352L);
            vpsSettingsBuilder.enableSeekHint = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288394170475024L);
            boolean enableSeekBoostFlag = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346926424465L);
            vpsSettingsBuilder.enableSeekBoostFlag = enableSeekBoostFlag;
            vpsSettingsBuilder.enableWarmSeek = settings.isPrefetchEnabled();
            vpsSettingsBuilder.enableAbrHints2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284103498075333L);
            vpsSettingsBuilder.enableSubtitleSync = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346929570215L);
            vpsSettingsBuilder.enableAudioSync = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346928390559L);
            InjectionContext maxLatencyMsContext = settings.injectionContext;
            vpsSettingsBuilder.maxLatencyMs = (int) (((NetworkStatus) ServiceLocator.get(3, 26647, maxLatencyMsContext)).isCellular()
                ? ((MobileConfig) ServiceLocator.get(1, 9875, maxLatencyMsContext)).getLong(569448239925462L)
                : ((MobileConfig) ServiceLocator.get(1, 9875, maxLatencyMsContext)).getLong(570676600179357L));
            InjectionContext minLatencyMsContext = settings.injectionContext;
            vpsSettingsBuilder.minLatencyMs = (int) (((NetworkStatus) ServiceLocator.get(3, 26647, minLatencyMsContext)).isCellular()
                ? ((MobileConfig) ServiceLocator.get(1, 9875, minLatencyMsContext)).getLong(569448242153702L)
                : ((MobileConfig) ServiceLocator.get(1, 9875, minLatencyMsContext)).getLong(570676600769186L));
            vpsSettingsBuilder.enableRetryPolicy = PlayerSettingsProvider.isPreview(settings)
                ? ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306129921619401370L)
                : ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(289201623672061L);
            vpsSettingsBuilder.enableHeaderSync = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284167922847281L);
            vpsSettingsBuilder.enableCacheKey = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284189396110986L);
            vpsSettingsBuilder.enableCacheKey2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284189396045449L);
            // Requires the config flag and settings.isCustomProfile() to be false. The result is
            // boxed with Boolean.valueOf.
            vpsSettingsBuilder.enableCustomProfile = Boolean.valueOf(((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346924720509L)
                && !settings.isCustomProfile());
            // Gatekeeper 408 and a config flag must both be on. The config flag is only read when
            // the gate is on.
            vpsSettingsBuilder.enableAbrLog = Boolean.valueOf(((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(408, false)
                && ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306127177139818049L));
            vpsSettingsBuilder.enableHdrCheck = Boolean.valueOf(((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131356138086780L));
            vpsSettingsBuilder.maxDownloadKbps = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821901293968L);
            int downloadThreads = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821901359505L);
            vpsSettingsBuilder.downloadThreads = downloadThreads;
            // Copies settings.isVodMode() rather than reading config.
            vpsSettingsBuilder.enableSeekWindow = settings.isVodMode();
            vpsSettingsBuilder.enableSegmentMerge = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131403383054850L);
            vpsSettingsBuilder.enableManifestRefresh = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306127177139686976L);
            vpsSettingsBuilder.liveDelayMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569869146851778L);
            vpsSettingsBuilder.enableBatchLoad = ((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(419, false);
            vpsSettingsBuilder.enableAutoResume = ((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(44, false);
            vpsSettingsBuilder.enableWatchdog = ((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(45, false);
            vpsSettingsBuilder.enableSourceSwitch = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338958741600L);
            vpsSettingsBuilder.minDownloadKbps = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569821901490578L);
            vpsSettingsBuilder.enableHttpCache = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288372694196720L);
            String decoderName = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getString(851322647675769L);
            vpsSettingsBuilder.decoderName = decoderName;
            // Fixed string decoder type, independent of the configured decoderName on the line
            // above.
            vpsSettingsBuilder.decoderType = "system_decoder";
            vpsSettingsBuilder.enableSwitchSpeed = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747603586L);
            vpsSettingsBuilder.enableDrmRetry = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329745571944L);
            boolean enableVerbose = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329745244259L);
            vpsSettingsBuilder.enableVerbose = enableVerbose;
            // enableNetworkLog follows settings.isAudioOnly().
            vpsSettingsBuilder.enableNetworkLog = settings.isAudioOnly();
            vpsSettingsBuilder.enableBufferTrim = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342631391442L);
            vpsSettingsBuilder.enableBufferFlush = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342631194831L);
            vpsSettingsBuilder.enableSeekReset = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342631325905L);
            vpsSettingsBuilder.enableCodecCheck = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342629425332L);
            vpsSettingsBuilder.enableSeekTiming = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131356142281122L);
            vpsSettingsBuilder.enableMediaSession = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329746882680L);
            vpsSettingsBuilder.enableAudioFocus = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338959331433L);
            vpsSettingsBuilder.enableSurfaceReuse = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342629621943L);
            vpsSettingsBuilder.enableLatencyAdapt = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(289124314719420L);
            vpsSettingsBuilder.minBufferCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(565660078507321L);
            vpsSettingsBuilder.maxBufferCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(565660078572858L);
            vpsSettingsBuilder.bufferTimeoutMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(565660078376248L, 600000);
            vpsSettingsBuilder.enableRetryBackoff = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284185102192258L);
            vpsSettingsBuilder.maxRetryDelay = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(565660078966075L);
            vpsSettingsBuilder.enableRetryJitter = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284185102323331L);
            vpsSettingsBuilder.minRetryDelay = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(565660079097148L);
            vpsSettingsBuilder.enableSeekPrefetch = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284185102454404L);
            vpsSettingsBuilder.enableAudioBoost = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284185102585478L);
            vpsSettingsBuilder.enableVideoBoost = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284185102716552L);
            vpsSettingsBuilder.enableHeaderTrack = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284103502662879L);
            vpsSettingsBuilder.enableSegmentTrim = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284185102126721L);
            vpsSettingsBuilder.enableTimeCorrection = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131351845478615L);
            vpsSettingsBuilder.enableSubtitleBurn = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329746686069L);
            boolean enableLiveProbe = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342631850200L);
            vpsSettingsBuilder.enableLiveProbe = enableLiveProbe;
            // Frame sync, the live buffer count (14000) and the live buffer length (600000) are
            // fixed values.
            vpsSettingsBuilder.enableFrameSync = true;
            vpsSettingsBuilder.maxBufferCountLive = 14000;
            vpsSettingsBuilder.maxBufferMsLive = 600000;
            vpsSettingsBuilder.minBufferMsLive = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804722932083L);
            vpsSettingsBuilder.maxWindowMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804722801010L);
            vpsSettingsBuilder.liveWindowMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(565642906109211L, -1);
            vpsSettingsBuilder.maxPrefetchSegments = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(565642904732948L, 8000);
            vpsSettingsBuilder.maxPrefetchBytesLive = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(565642899096812L, 33000);
            vpsSettingsBuilder.maxPrefetchMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(565642898769129L, 45000);
            vpsSettingsBuilder.enableLiveTrack = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338958479453L);
            vpsSettingsBuilder.enableLiveTrack2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329744719964L);
            // Defaults to true when the key has no value.
            vpsSettingsBuilder.enableQualityHint = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBooleanWithDefault(284185101733501L, true);
            vpsSettingsBuilder.enableLiveSync2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284185102651015L);
            vpsSettingsBuilder.enableLiveSyncSet = true;
            vpsSettingsBuilder.enableLiveTrack2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329744719964L);
            // Audio and video trim copy settings.prefetchAudio and settings.prefetchVideo
            // directly.
            vpsSettingsBuilder.enableAudioTrim = settings.prefetchAudio;
            vpsSettingsBuilder.enableVideoTrim = settings.prefetchVideo;
            // The live buffer bytes default to 262144 and the VOD buffer bytes to 131072.
            vpsSettingsBuilder.maxBufferBytesLive = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(565578476749978L, 262144);
            vpsSettingsBuilder.maxBufferBytesVod = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getIntWithDefault(565578476815515L, 131072);
            vpsSettingsBuilder.enableTrackLock = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329746292848L);
            vpsSettingsBuilder.enableTrackHint = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747275901L);
            vpsSettingsBuilder.liveCacheMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804723784052L);
            vpsSettingsBuilder.enableTrackSync = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329745178722L);
            vpsSettingsBuilder.enableTrackFallback = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288398464197145L);

            // Raw I/O priority for the controller, 0 unless config enables it and
            // IoPriority.sLibLoaded is true.
            int ioPriorityRaw;
            if (((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288398464197145L) && IoPriority.sLibLoaded) {
              // The level is converted from a long key narrowed to int, and the tid comes from
              // another key.
              IoPriorityLevel ioPriorityLevel = IoPriorityLevel.fromValue((int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569873441098184L));
              int ioPriorityTid = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569873441032647L);
              if (IoPriority.sLibLoaded) {
                // The native call combines the level's native enum value with the configured tid.
                // It runs only when sLibLoaded is true, so the native method is not reached
                // otherwise.
                ioPriorityRaw = IoPriority.nativeGetRawIoPriValue(ioPriorityLevel.mNativeEnumVal, ioPriorityTid);
              } else {
                ioPriorityRaw = 0;
              }
            } else {
              ioPriorityRaw = 0;
            }
            vpsSettingsBuilder.ioPriority = ioPriorityRaw;
            vpsSettingsBuilder.enableTrackPreload = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747669123L);
            vpsSettingsBuilder.enableTrackWarm = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747734660L);
            vpsSettingsBuilder.trackWarmMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804724504949L);
            vpsSettingsBuilder.enableTrackPin = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747865733L);
            vpsSettingsBuilder.enableTrackDrop = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329747931270L);
            vpsSettingsBuilder.enableLiveSeek = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(281925951554192L);
            // The double, with a default of 14000.0, is narrowed to int by truncation toward zero,
            // so 14000.9 becomes 14000.
            vpsSettingsBuilder.liveSeekRatio = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getDoubleWithDefault(1126350880768031L, 14000.0);
            vpsSettingsBuilder.enableLiveHint = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329748062344L);
            vpsSettingsBuilder.enableLiveCache2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288398464852510L);
            vpsSettingsBuilder.enableLiveCache3 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288398464918047L);
            vpsSettingsBuilder.enableLiveCache4 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288398464983584L);
            vpsSettingsBuilder.liveCacheLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569873441753548L);
            vpsSettingsBuilder.enableLiveSwitch = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338961887370L);
            vpsSettingsBuilder.enableLiveWarm = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329748258955L);
            vpsSettingsBuilder.enableLiveFlush = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329748324492L);
            vpsSettingsBuilder.liveFlushMs = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804725160310L);
            vpsSettingsBuilder.liveFlushCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804725225847L);
            vpsSettingsBuilder.enableLiveReuse = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329748586638L);
            vpsSettingsBuilder.enableLiveDrain = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329748652175L);

            // Takes the global logger level at build time. Later level changes are not reflected
            // in the controller settings.
            vpsSettingsBuilder.logLevel = Logger3.instance.getLevel();
            // These fields copy settings values directly, with no config lookup.
            vpsSettingsBuilder.enableSeekSpeed = settings.verbose;
            vpsSettingsBuilder.enableSeekMode = settings.seekMode;
            double seekScale = settings.seekScale;
            vpsSettingsBuilder.seekScale = seekScale;
            vpsSettingsBuilder.enableHeaderRetry = useCompression;
            vpsSettingsBuilder.enableSeekMode2 = settings.liveModeFlag;
            vpsSettingsBuilder.enableSeekFlag = settings.seekFlag;
            vpsSettingsBuilder.enableSeekTrack = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342635520268L);
            vpsSettingsBuilder.enableSeekHint2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(284236640685827L);
            vpsSettingsBuilder.enableSeekHint3 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329748783249L);
            vpsSettingsBuilder.seekMinMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804725553528L);
            vpsSettingsBuilder.seekMaxMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804725619065L);
            vpsSettingsBuilder.enableSeekLog = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338962673810L);
            vpsSettingsBuilder.enableSeekLog2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338962739347L);
            vpsSettingsBuilder.enableSeekLog3 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338962804884L);
            vpsSettingsBuilder.seekDelayMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804725881210L);
            vpsSettingsBuilder.enableSeekBuffer = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329749307542L);
            vpsSettingsBuilder.enableSeekBuffer2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342637093155L);
            vpsSettingsBuilder.enableSeekBuffer3 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338963132568L);
            vpsSettingsBuilder.enableSeekBuffer4 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338963198105L);
            vpsSettingsBuilder.seekBufferMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804726733182L);
            // Previews read a config key; otherwise settings.seekHint is copied.
            vpsSettingsBuilder.seekHint = PlayerSettingsProvider.isPreview(settings)
                ? ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(286912406166177L) : settings.seekHint;
            vpsSettingsBuilder.maxRetries = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804726274427L);
            vpsSettingsBuilder.maxRetries2 = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804726339964L);
            vpsSettingsBuilder.maxRetries3 = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804726405501L);
            // The fallback and recover flags come from settings.fallbackEnabled and
            // settings.customHost.
            vpsSettingsBuilder.enableFallbackHost2 = settings.fallbackEnabled;
            vpsSettingsBuilder.enableRecover = settings.customHost;
            vpsSettingsBuilder.enableRetryFast = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329749831835L);
            vpsSettingsBuilder.enableRetryFast2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329749897372L);
            vpsSettingsBuilder.enableWarmup = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(281891589849691L);
            vpsSettingsBuilder.warmupCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(563366566625555L);
            vpsSettingsBuilder.enableWarmup2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329750093982L);
            vpsSettingsBuilder.enableWarmup3 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342639649097L);
            boolean enableSessionFlag = settings.sessionFlag;
            vpsSettingsBuilder.enableSessionFlag = enableSessionFlag;
            vpsSettingsBuilder.cacheHeaderConfig = headerConfig;
            vpsSettingsBuilder.enableSessionFlag2 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329750159519L);
            vpsSettingsBuilder.enableSessionFlag3 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329750225056L);
            vpsSettingsBuilder.sessionTimeoutMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804726995327L);
            vpsSettingsBuilder.enableSessionFlag4 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288398465704487L);
            vpsSettingsBuilder.enableSessionFlag5 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338964115617L);
            vpsSettingsBuilder.enableSessionFlag6 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329750552738L);
            vpsSettingsBuilder.enableSessionFlag7 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338964312227L);
            vpsSettingsBuilder.enableSessionFlag8 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329750683812L);
            vpsSettingsBuilder.enableSessionFlag9 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329750880423L);
            vpsSettingsBuilder.maxSessions = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804727650690L);
            vpsSettingsBuilder.sessionWindow = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804727716227L);
            vpsSettingsBuilder.enableSessionFlag10 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329751797935L);
            vpsSettingsBuilder.sessionMinMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804727781764L);
            vpsSettingsBuilder.sessionMaxMs = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804727847301L);
            vpsSettingsBuilder.enableSessionFlag11 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338964902056L);
            vpsSettingsBuilder.enableSessionFlag12 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329751273641L);
            vpsSettingsBuilder.enableSessionFlag13 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329751339178L);
            vpsSettingsBuilder.enableSessionFlag14 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329751404715L);
            vpsSettingsBuilder.sessionRetryCount = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804728174982L);
            vpsSettingsBuilder.sessionRetryDelay = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569804728240519L);
            vpsSettingsBuilder.enableSessionFlag15 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(287002599627514L);
            vpsSettingsBuilder.enableSessionFlag16 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288278207995934L);
            vpsSettingsBuilder.enableSessionFlag17 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288329751601324L);
            // A second thumbnail limit set, with four tiers read from their own long keys.
            ConcurrencyLimitsBuilder thumbLimitsBuilder = new ConcurrencyLimitsBuilder();
            thumbLimitsBuilder.excellentLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753184766282L);
            thumbLimitsBuilder.goodLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753184831819L);
            thumbLimitsBuilder.moderateLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753184897356L);
            thumbLimitsBuilder.poorLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753184962893L);
            vpsSettingsBuilder.thumbnailLimits2 = new ConcurrencyLimits(thumbLimitsBuilder);
            vpsSettingsBuilder.maxThumbnails = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(563366566887700L);
            // A second video limit set, enabled, with all six tiers read as longs narrowed to int
            // and no fallback defaults.
            ConcurrencyLimitsBuilder videoLimitsBuilder2 = new ConcurrencyLimitsBuilder();
            videoLimitsBuilder2.enabled = true;
            videoLimitsBuilder2.defaultLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753185028430L);
            videoLimitsBuilder2.excellentLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753185093967L);
            videoLimitsBuilder2.goodLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753185159504L);
            videoLimitsBuilder2.moderateLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753185225041L);
            videoLimitsBuilder2.poorLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753185290578L);
            videoLimitsBuilder2.degradedLimit = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(569753185356115L);
            vpsSettingsBuilder.videoLimits2 = new ConcurrencyLimits(videoLimitsBuilder2);
            vpsSettingsBuilder.enableSessionFlag18 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306124900804002400L);
            vpsSettingsBuilder.enableSessionFlag19 = ((GatekeeperStore) ServiceLocator.get(2, 9841, settings.injectionContext)).isEnabled(429, false);
            vpsSettingsBuilder.enableSessionFlag20 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338965426350L);
            vpsSettingsBuilder.maxSessionsLive = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(563366567084309L);
            vpsSettingsBuilder.enableSessionFlag21 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(281891590439521L);
            vpsSettingsBuilder.sessionMode2 = settings.sessionMode;
            vpsSettingsBuilder.minSessions = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(563366567215382L);
            vpsSettingsBuilder.maxSessionsVod = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(563366567280919L);
            vpsSettingsBuilder.sessionMode3 = settings.useSessionMode;
            vpsSettingsBuilder.enableSessionFlag22 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(281891590636130L);
            vpsSettingsBuilder.maxSessionsBoot = (int) ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getLong(563366567411992L);
            vpsSettingsBuilder.sessionMode4 = settings.sessionModeEnabled;
            vpsSettingsBuilder.enableSessionFlag23 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288278208716831L);
            vpsSettingsBuilder.enableSessionFlag24 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288342642729335L);
            vpsSettingsBuilder.enableSessionFlag25 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288346932191685L);
            vpsSettingsBuilder.enableSessionFlag26 = ((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(2306131338965557424L);
            if (((MobileConfig) ServiceLocator.get(1, 9875, settings.injectionContext)).getBoolean(288364104262110L)) {
              vpsSettingsBuilder.sessionUuid = UuidGenerator.generate().toString();
            }
            // String-to-string settings passed to the controller beside HeroPlayerSetting.
            // Booleans are encoded as "1" or "0" and numbers with toString. A repeated key would
            // overwrite the earlier value.
            HashMap sourceParams = new HashMap<>();
            // true becomes "1" and false becomes "0"; the same encoding is used for every boolean
            // entry below.
            sourceParams.put("dash.check_cache_for_all_representations_during_prefetch",
                Integer.toString(playerConfig.checkCacheForAllRepresentations ? 1 : 0));
            sourceParams.put("dash.live_disable_http_memory_read_cache", Integer.toString(playerConfig.liveDisableHttpMemoryReadCache ? 1 : 0));
            sourceParams.put("dash.live_enable_prefetch", Integer.toString(playerConfig.liveEnablePrefetch ? 1 : 0));
            sourceParams.put("dash.live_max_size_http_memory_cache_source", Integer.toString(playerConfig.liveMaxSizeHttpMemoryCacheSource));
            sourceParams.put("dash.live_max_dash_segments_per_video_buffered", Integer.toString(playerConfig.liveMaxDashSegmentsPerVideoBuffered));
            sourceParams.put("dash.live_prefetch_manifest_timeout_ms", Integer.toString(playerConfig.livePrefetchManifestTimeoutMs));
            sourceParams.put("dash.live_prefetch_segment_timeout_ms", Integer.toString(playerConfig.livePrefetchSegmentTimeoutMs));
            sourceParams.put("dash.live_enable_segment_prefetch", Integer.toString(playerConfig.liveEnableSegmentPrefetch ? 1 : 0));
            sourceParams.put("dash.live_threads_segment_prefetch", Integer.toString(playerConfig.liveThreadsSegmentPrefetch));
            sourceParams.put("dash.live_num_segments_prefetch", Integer.toString(playerConfig.liveNumSegmentsPrefetch));
            sourceParams.put("dash.live_prefetch_max_retries", Integer.toString(playerConfig.livePrefetchMaxRetries));
            // Buffer segment sizes and counts come from VideoExperimentConfig fields, not from
            // playerConfig.
            sourceParams.put("video.buffer_segment_size", Integer.toString(experimentConfig.bufferSegmentSize));
            sourceParams.put("video.buffer_localfile_segments_num", Integer.toString(experimentConfig.localFileSegmentCount));
            sourceParams.put("video.buffer_segments_num", Integer.toString(experimentConfig.bufferSegmentCount));
            // The low and high throttling buffer values come from LigerSettings.
            sourceParams.put("progressive.throttling_buffer_low", Integer.toString(ligerSettings.throttlingBufferLow));
            sourceParams.put("progressive.throttling_buffer_high", Integer.toString(ligerSettings.throttlingBufferHigh));
            // The time threshold is a long and is formatted with Long.toString.
            sourceParams.put("dash.live_skip_inline_manifest_after_time_ms", Long.toString(playerConfig.liveSkipInlineManifestAfterTimeMs));
            sourceParams.put("dash.live_use_video_key_for_cache", Integer.toString(playerConfig.liveUseVideoKeyForCache ? 1 : 0));
            // A second prefetch request is attached only if either the segment limit or the window
            // limit is positive. A non-positive limit is replaced by 500 or 2000.
            int liveSegmentLimitValue = playerConfig.liveSegmentLimit;
            // For example, a segment limit of 0 and a window limit of 3000 give
            // PrefetchRequest(500, 3000). Both at 0 leave prefetchRequest2 unset.
            if (liveSegmentLimitValue > 0 || playerConfig.liveWindowLimit > 0) {
              int liveSegmentLimit = liveSegmentLimitValue > 0 ? liveSegmentLimitValue : 500;
              int liveWindowLimitValue = playerConfig.liveWindowLimit;
              int liveWindowValue = liveWindowLimitValue > 0 ? liveWindowLimitValue : 2000;
              vpsSettingsBuilder.prefetchRequest2 = new PrefetchRequest(liveSegmentLimit, liveWindowValue);
            }
            // Spatial audio entries use fixed values except the engine flag, which is read from
            // audioExperimentConfig's client.
            sourceParams.put("video.spatial_audio_use_audio_device", Integer.toString(1));
            sourceParams.put("video.spatial_audio_enable_fba_engine",
                Integer.toString(((MobileConfigClient) audioExperimentConfig.config).getBoolean(281565171023938L) ? 1 : 0));
            // Shared "0" string reused for several entries that are always disabled.
            String zeroValue = Integer.toString(0);
            sourceParams.put("video.spatial_audio_use_async_opus_consumer", zeroValue);
            sourceParams.put("video.spatial_audio_spat_queue_samples_per_channel", Integer.toString(8192));
            sourceParams.put("video.spatial_audio_engine_buffer_samples_per_channel", Integer.toString(1024));
            sourceParams.put("prefetch.reload_manifest_on_segment_not_found", Integer.toString(playerConfig.reloadManifestOnSegmentNotFound ? 1 : 0));
            sourceParams.put("prefetch.http_connection_timeout_ms", Integer.toString(playerConfig.httpConnectionTimeoutMs));
            sourceParams.put("prefetch.http_read_timeout_ms", Integer.toString(playerConfig.httpReadTimeoutMs));
            sourceParams.put("prefetch.http_retry", Integer.toString(playerConfig.httpRetry));
            // The maximum cache file size (102400) and the same-key wait timeout (5000) are fixed
            // rather than configured.
            sourceParams.put("prefetch.max_cache_file_size", Long.toString(102400L));
            sourceParams.put("prefetch.block_on_same_cache_key_timeout_ms", Integer.toString(5000));
            sourceParams.put("prefetch.enable_vps_http_transfer_enable_end_event_debug_info",
                Integer.toString(playerConfig.enableHttpTransferEndEventDebugInfo ? 1 : 0));
            sourceParams.put("prefetch.prevent_reprefetch_cached_segments", Integer.toString(playerConfig.preventReprefetchCachedSegments ? 1 : 0));
            // Liger usage for live and VOD and the Tigon exclusivity settings are copied from
            // LigerSettings fields.
            sourceParams.put("dash.use_liger_for_live", Integer.toString(ligerSettings.useLigerForLive ? 1 : 0));
            sourceParams.put("dash.use_liger_for_vod", Integer.toString(ligerSettings.useLigerForVod ? 1 : 0));
            sourceParams.put("dash.tigon_make_urgent_requests_exclusive_inflight", Integer.toString(ligerSettings.makeUrgentRequestsExclusiveInflight ? 1 : 0));
            sourceParams.put("dash.tigon_urgent_request_deadline_threshold_ms", Long.toString(ligerSettings.urgentRequestDeadlineThresholdMs));
            sourceParams.put("dash.tigon_exclusivity_timeout_ms", Long.toString(ligerSettings.exclusivityTimeoutMs));
            sourceParams.put("dash.tigon_enable_ipc_exclusive", Integer.toString(ligerSettings.enableIpcExclusive ? 1 : 0));
            sourceParams.put("dash.tigon_enable_bandwidth_based_exclusive", Integer.toString(ligerSettings.enableBandwidthBasedExclusive ? 1 : 0));
            sourceParams.put("dash.liger_sampling_weight", Integer.toString(ligerSettings.samplingWeight));
            sourceParams.put("liger_cell_tower_sampling_weight", Integer.toString(ligerSettings.cellTowerSamplingWeight));
            // Two counts from experimentConfig's client, each with a default of 3.
            sourceParams.put("dash.min_loadable_retry_count",
                Integer.toString(((MobileConfigClient) experimentConfig.mobileConfig).getIntWithDefault(565651488900390L, 3)));
            sourceParams.put("vps.recent_active_session_count",
                Integer.toString(((MobileConfigClient) experimentConfig.mobileConfig).getIntWithDefault(565651489948976L, 3)));
            // Always "1". The pause-priority entry on the next line follows a mobileConfig flag.
            sourceParams.put("dash.use_play_when_ready_for_load_control", "1");
            sourceParams.put("dash.lower_priority_on_pause", mobileConfig.getBoolean(284176511995489L) ? "1" : "0");
            // Stored as the string field itself. A null value would be accepted, because HashMap
            // allows null values.
            sourceParams.put("liger_setting_activedomains", ligerSettings.activeDomains);
            sourceParams.put("liger_setting_mindomainrefreshinterval", Integer.toString(ligerSettings.minDomainRefreshInterval));
            sourceParams.put("liger_setting_persistentdnscachequickexperimentiscacheenabled",
                Integer.toString(ligerSettings.persistentDnsCacheEnabled ? 1 : 0));
            sourceParams.put("liger_setting_persistentdnscachequickexperimentrequestsoutstanding",
                Integer.toString(ligerSettings.persistentDnsCacheRequestsOutstanding));
            sourceParams.put("liger_setting_loadbalancingenabled", zeroValue);
            sourceParams.put("liger_setting_max_idle_http_sessions", Integer.toString(ligerSettings.maxIdleHttpSessions));
            sourceParams.put("liger_setting_fizzpersistentcacheenabled", Integer.toString(ligerSettings.fizzPersistentCacheEnabled ? 1 : 0));
            sourceParams.put("liger_setting_fizzearlydata", Integer.toString(ligerSettings.fizzEarlyData ? 1 : 0));
            sourceParams.put("liger_setting_fizzcompatmode", Integer.toString(ligerSettings.fizzCompatMode ? 1 : 0));
            sourceParams.put("liger_setting_fizzjavacrypto", Integer.toString(ligerSettings.fizzJavaCrypto ? 1 : 0));
            sourceParams.put("liger_setting_http2_max_concurrent_outgoing_streams", zeroValue);
            IoPriorityController.A03(ioController);
            sourceParams.put("video_prefetch_io_pri_enabled", zeroValue);
            IoPriorityController.A03(ioController);
            sourceParams.put("video_prefetch_io_pri_raw_value", zeroValue);
            sourceParams.put("update_prefetch_priority", "1");
            // Uses an explicit false default for the protected-content flag.
            sourceParams.put("dash.enable_protected_content_playback",
                Integer.toString(mobileConfig.getBooleanWithDefault(282084862067675L, false) ? 1 : 0));
            // The maximum prefetch size and window are read through prefetchLimits' context, each
            // with -1 as the default argument.
            vpsSettingsBuilder.maxPrefetchKb = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchLimits.injectionContext)).getIntWithDefault(566265668240969L, -1);
            // The int result is widened to long before it is stored.
            long prefetchWindowMs = ((MobileConfig) ServiceLocator.get(0, 9875, prefetchLimits.injectionContext)).getIntWithDefault(566265668175432L, -1);
            vpsSettingsBuilder.prefetchWindowMs = prefetchWindowMs;
            // Negation of a mobileConfig flag. The same key appears again inside the second flag's
            // expression.
            vpsSettingsBuilder.enablePrefetchFlag = !mobileConfig.getBoolean(284962490159749L);
            // True only when the first key is off and either of two others is on. For example:
            // first off and the third key on gives true; first key on gives false whatever the
            // rest are.
            vpsSettingsBuilder.enablePrefetchFlag2 = !((MobileConfigClient) mobileConfig).getBoolean(286336879695764L)
                && (((MobileConfigClient) mobileConfig).getBoolean(285598145320185L) || ((MobileConfigClient) mobileConfig).getBoolean(284962490159749L));
            // Fixed entry and a matching fixed builder flag.
            sourceParams.put("dummy_default_setting", "1");
            vpsSettingsBuilder.enableDummy = true;
            // enableJitterFlag copies LigerSettings.useLigerForVod, the same field behind the
            // dash.use_liger_for_vod entry.
            vpsSettingsBuilder.enableJitterFlag = ligerSettings.useLigerForVod;
            vpsSettingsBuilder.enableHeaderFlag = playerConfig.headerFlag;
            vpsSettingsBuilder.enableAbrFlag = playerConfig.abrFlag;
            // Prefetch bitrate bounds come from experimentConfig's client, narrowed to int.
            vpsSettingsBuilder.minPrefetchKbps = (int) ((MobileConfigClient) experimentConfig.mobileConfig).getLong(565651487982879L);
            vpsSettingsBuilder.maxPrefetchKbps = (int) ((MobileConfigClient) experimentConfig.mobileConfig).getLong(565651488179488L);
            vpsSettingsBuilder.prefetchStrategy = playerConfig.prefetchStrategy;
            vpsSettingsBuilder.enableSyncFlag = gatekeepers.isEnabled(436, false);
            vpsSettingsBuilder.prefetchPriority = playerConfig.prefetchPriority;
            // Wraps the shared license manager for the controller.
            VideoLicenseListenerImpl licenseListener = new VideoLicenseListenerImpl(licenseManager);
            // Turns the accumulated builder into the settings object. Every VpsSettingsBuilder
            // field must be assigned before this line, and the event receiver below is created
            // from this result.
            HeroPlayerSetting videoConfig = new HeroPlayerSetting(vpsSettingsBuilder);
            FbHeroServiceEventReceiver eventReceiver = new FbHeroServiceEventReceiver(serviceEvents, videoConfig);
            // The only binding that is wrapped before being passed on.
            ThreadDispatchProvider threadDispatch = new ThreadDispatchProvider(threadDispatchBinding);
            vpsController = new FbVpsController(context, mobileConfig, experimentConfig, settings, dashConfig,
                sourceParams, videoConfig, threadDispatch, eventReceiver, appState, networkManager,
                networkRequestBinding, loggerBinding, videoCacheBinding, qplBinding, licenseListener, prefetchBinding,
                playerConfig, httpProcessor, deviceCaps, videoExecutor, scheduledExecutor, metricsReporter,
                lazyIoPri, sourceBinding);
          } finally {
            // Always releases the outer pool, even if any lookup or constructor above throws. In
            // that case vpsController stays null and a later call retries.
            pool.release();
          }
        }
      }
    }
    // Returns the published controller, or null if no pool was obtained and no earlier call built
    // one.
    return vpsController;
  }
}
