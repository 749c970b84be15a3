/*
 * Builds a single, process-wide snapshot of video player and ABR settings. The private constructor
 * reads each value from the ExperimentGate through GatekeeperStore accessors keyed by numeric ids;
 * it stores most of them in final fields and discards some reads. From these it derives a
 * connection-quality fallback, a per-quality MOS map and two AdaptiveParameter objects, so the
 * order of reads matters where a later value uses an earlier field. getInstance guards
 * construction with double-checked locking on the class and a ScopeContextPool scope that is
 * always released afterwards. The connection model and the pre-seek flag are read from
 * AppConfigStore rather than the gate.
 */
package app.selfupdate;

import com.facebook.http.observer.AdaptiveParameter;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import javax.inject.Singleton;

@Singleton
public final class VideoPlayerConfig {
  /**
   * Volatile, so a thread that sees it non-null outside the lock also sees the fully constructed
   * config.
   */
  private static volatile VideoPlayerConfig sInstance;

  /** The bandwidth model the autoplay estimate is read from (the "video_connection_model" setting). */
  public final String connectionModel = AppConfigStore.getInstance().getText("video_connection_model", null);

  /** The scope the player's config values are read through. */
  public final ScopeState scope;
  public final int defaultHeight;
  public final int prefetchSegments;
  public final int minRetryCount;
  public final int startupBufferMs;
  public final float lowBufferFactor;
  public final float highBufferFactor;
  public final int stallTimeoutMs;
  public final float minBandwidthFactor;
  public final float maxBandwidthFactor;
  public final float liveBandwidthFactor;
  public final int minBitrateTier;
  public final boolean useFillRate;
  public final boolean enableSwitchLogging;
  public final ConnectionQuality connectionQuality;
  public final int segmentFetchTimeoutMs;
  public final boolean enableAbrOnWifi;
  public final boolean enableAbrOnCellular;
  public final boolean enableBitrateCap;
  public final boolean enableAbrVariant;
  public final int abrTimeWindowA;
  public final int abrTimeWindowB;
  public final int firstWindowMs;
  public final int secondWindowMs;
  public final boolean enableSegmentCache;
  public final int maxConcurrentDownloads;
  public final int defaultMos;
  public final boolean enableTierLock;
  /**
   * Holds one entry each for EXCELLENT, GOOD, MODERATE, POOR and UNKNOWN.
   */
  public final Map<ConnectionQuality, Integer> mosByQuality;
  public final int maxMosScore;
  public final int minMosScore;
  public final boolean enableAbrDebug;
  public final int maxSwitchesPerMinute;
  public final long switchCooldownMs;
  public final boolean enableLiveAbr;
  public final int mosThresholdA;
  public final int mosThresholdB;
  public final int mosThresholdC;
  public final boolean enableBandwidthEstimate;
  public final boolean enableBufferEstimate;
  public final double bandwidthSafetyMargin;
  public final boolean fetchSegmentsFromEdgeLive;
  public final int segmentBitrateBoost;
  public final int maxBufferDurationMs;
  public final boolean enablePrefetch;
  public final boolean enableSeekAbr;
  public final boolean enableDownshift;
  public final boolean enableRebuffer;
  public final boolean enableUpshift;
  public final boolean enableSessionAbr;
  public final boolean enableWatchableMos;
  public final boolean enableRetry;
  public final int maxTierIndex;
  /**
   * Built at the end of the constructor from a config string and abrTimeWindowA; bufferParam is
   * built the same way with abrTimeWindowB.
   */
  public final AdaptiveParameter bandwidthParam;
  public final AdaptiveParameter bufferParam;
  public final boolean enableFinalCheck;

  /**
   * Cast to GatekeeperStore at every read, so the gate from ExperimentProvider must be a
   * GatekeeperStore or the constructor throws ClassCastException.
   */
  private final ExperimentGate reader;

  private VideoPlayerConfig(Injector injector) {
    // Must be assigned first, because every read that follows goes through it.
    reader = ExperimentProvider.getExperimentGate(injector);
    scope = new ScopeState(2, injector);

    // Some values below are read without being stored.
    defaultHeight = ((GatekeeperStore) reader).getInt(565642901193972L, 720);
    prefetchSegments = ((GatekeeperStore) reader).getInt(565642901325046L, 0);
    minRetryCount = ((GatekeeperStore) reader).getInt(565642901390583L, 0);

    startupBufferMs = ((GatekeeperStore) reader).getInt(565642901456120L, 5000);
    ((GatekeeperStore) reader).getInt(565642901521657L, 25000);

    // These getDouble calls take no second argument, and their double result is narrowed to float.
    lowBufferFactor = (float) ((GatekeeperStore) reader).getDouble(1128592854155425L);
    highBufferFactor = (float) ((GatekeeperStore) reader).getDouble(1128592854286498L);
    ((GatekeeperStore) reader).getBoolean(2306127177138769469L);
    stallTimeoutMs = ((GatekeeperStore) reader).getInt(565642901062899L, 3000);
    ((GatekeeperStore) reader).getInt(565642900997362L, 10000);
    minBandwidthFactor = (float) ((GatekeeperStore) reader).getDouble(1128592854352035L);
    maxBandwidthFactor = (float) ((GatekeeperStore) reader).getDouble(1128592855007397L);
    liveBandwidthFactor = (float) ((GatekeeperStore) reader).getDouble(1128592855138470L);
    minBitrateTier = ((GatekeeperStore) reader).getInt(565642901652730L, 1);

    useFillRate = ((GatekeeperStore) reader).getBoolean(284167921602085L);
    ((GatekeeperStore) reader).getBoolean(284099201731775L);
    ((GatekeeperStore) reader).getBoolean(2306127177137327676L);
    ((GatekeeperStore) reader).getBoolean(2306127177137131065L);
    enableSwitchLogging = ((GatekeeperStore) reader).getBoolean(2306127177141849670L);

    String connQualityStr = ((GatekeeperStore) reader).getString(847117878624620L);
    // Falls back to MODERATE when the value is missing or not a known constant.
    ConnectionQuality fallback = ConnectionQuality.MODERATE;
    // A null string skips valueOf, which would throw NullPointerException rather than the
    // IllegalArgumentException caught here.
    if (connQualityStr != null) {
      try {
        // Enum valueOf matches the exact constant name, so a value that differs only in case also
        // falls back to MODERATE.
        fallback = ConnectionQuality.valueOf(connQualityStr);
      } catch (IllegalArgumentException ignored) {
      }
    }
    connectionQuality = fallback;

    segmentFetchTimeoutMs = ((GatekeeperStore) reader).getInt(565642901849339L, 500);
    enableAbrOnWifi = ((GatekeeperStore) reader).getBoolean(284167921798696L);
    enableAbrOnCellular = ((GatekeeperStore) reader).getBoolean(284167921733159L);
    enableBitrateCap = ((GatekeeperStore) reader).getBoolean(284167928548940L);
    ((GatekeeperStore) reader).getBoolean(284167928286792L);
    ((GatekeeperStore) reader).getBoolean(2306127177136344622L);
    enableAbrVariant = ((GatekeeperStore) reader).getBoolean(2306127177136410159L);
    ((GatekeeperStore) reader).getBoolean(284167923568187L);
    ((GatekeeperStore) reader).getInt(565642897917159L, 5000);
    ((GatekeeperStore) reader).getDouble(1128592852123806L);
    // Both windows must be read before the AdaptiveParameter calls at the end, which take them as
    // arguments.
    abrTimeWindowA = ((GatekeeperStore) reader).getInt(565642903356679L, 0);
    abrTimeWindowB = ((GatekeeperStore) reader).getInt(565642903422216L, 500);
    ((GatekeeperStore) reader).getBoolean(2306127177137196602L);
    ((GatekeeperStore) reader).getBoolean(284167923109429L);
    ((GatekeeperStore) reader).getBoolean(284167922585133L);
    ((GatekeeperStore) reader).getBoolean(284167922978355L);
    ((GatekeeperStore) reader).getLong(565642898179304L);
    firstWindowMs = ((GatekeeperStore) reader).getInt(565642898834666L, 5000);
    secondWindowMs = ((GatekeeperStore) reader).getInt(565642898900203L, 5000);
    enableSegmentCache = ((GatekeeperStore) reader).getBoolean(2306127177136475696L);
    maxConcurrentDownloads = ((GatekeeperStore) reader).getInt(565642904798485L, 2);
    // Assigned before the MOS map, which passes it as the second argument of each per-quality read
    // and stores it directly for two keys.
    defaultMos = ((GatekeeperStore) reader).getInt(565642903553290L, 4);
    enableTierLock = ((GatekeeperStore) reader).getBoolean(284167923174966L);
    // POOR and UNKNOWN always use the default MOS.
    ImmutableMap.Builder<ConnectionQuality, Integer> mosBuilder = new ImmutableMap.Builder<>();
    mosBuilder.put(ConnectionQuality.EXCELLENT,
        ((GatekeeperStore) reader).getInt(565642903618827L, defaultMos));
    mosBuilder.put(ConnectionQuality.GOOD,
        ((GatekeeperStore) reader).getInt(565642903684364L, defaultMos));
    mosBuilder.put(ConnectionQuality.MODERATE,
        ((GatekeeperStore) reader).getInt(565642903749901L, defaultMos));
    mosBuilder.put(ConnectionQuality.POOR, defaultMos);
    mosBuilder.put(ConnectionQuality.UNKNOWN, defaultMos);
    // ImmutableMap.Builder.build throws on a duplicate key, so each quality is put exactly once.
    mosByQuality = mosBuilder.build();
    maxMosScore = ((GatekeeperStore) reader).getInt(565642903291142L, 10);
    minMosScore = ((GatekeeperStore) reader).getInt(565642903160068L, 6);
    enableAbrDebug = ((GatekeeperStore) reader).getBoolean(284167922519596L);
    ((GatekeeperStore) reader).getBoolean(2306127177136606770L);

    maxSwitchesPerMinute = ((GatekeeperStore) reader).getInt(565642904077585L, 0);
    ((GatekeeperStore) reader).getBoolean(2306127177136148011L);
    // Read with getLong and no second argument, unlike the int reads around it.
    switchCooldownMs = ((GatekeeperStore) reader).getLong(565642904667411L);

    enableLiveAbr = ((GatekeeperStore) reader).getBoolean(284167927434819L);
    mosThresholdA = ((GatekeeperStore) reader).getInt(565642903880974L, 0);
    mosThresholdB = ((GatekeeperStore) reader).getInt(565642903946511L, 0);

    mosThresholdC = ((GatekeeperStore) reader).getInt(565642904012048L, 0);

    enableBandwidthEstimate = ((GatekeeperStore) reader).getBoolean(284167923306040L);
    enableBufferEstimate = ((GatekeeperStore) reader).getBoolean(284167927500356L);
    ((GatekeeperStore) reader).getString(847117874954602L);
    ((GatekeeperStore) reader).getBoolean(284167928942157L);
    ((GatekeeperStore) reader).getBoolean(2306127177135623721L);

    bandwidthSafetyMargin = ((GatekeeperStore) reader).getDouble(1128592851992733L);
    fetchSegmentsFromEdgeLive = ((GatekeeperStore) reader).getBoolean(2306127112712031433L);

    // The long read is narrowed to int.
    segmentBitrateBoost = (int) ((GatekeeperStore) reader).getLong(563366565314825L);
    ((GatekeeperStore) reader).getInt(563366565576970L, 500);
    maxBufferDurationMs = ((GatekeeperStore) reader).getInt(563366565904655L, 250);
    ((GatekeeperStore) reader).getInt(563366565839118L, 2500);
    ((GatekeeperStore) reader).getInt(563366565773581L, 500);
    ((GatekeeperStore) reader).getBoolean(2306124900802363988L);
    enablePrefetch = ((GatekeeperStore) reader).getBoolean(2306124900802495062L);
    enableSeekAbr = ((GatekeeperStore) reader).getBoolean(2306124900802953815L);
    ((GatekeeperStore) reader).getInt(563366565708044L, 2);
    ((GatekeeperStore) reader).getBoolean(2306124900803019352L);
    enableDownshift = ((GatekeeperStore) reader).getBoolean(2306124900803084889L);
    enableRebuffer = ((GatekeeperStore) reader).getBoolean(2306124900802429525L);
    enableUpshift = ((GatekeeperStore) reader).getBoolean(281891588538963L);
    enableSessionAbr = ((GatekeeperStore) reader).getBoolean(284167928417866L);
    // True when either flag is set; because || short-circuits, the second flag is read only when
    // the first is false.
    enableWatchableMos = ((GatekeeperStore) reader).getBoolean(284167927107138L)
        || ((GatekeeperStore) reader).getBoolean(284167929335375L);
    enableRetry = ((GatekeeperStore) reader).getBoolean(284167923240503L);
    maxTierIndex = ((GatekeeperStore) reader).getInt(565642903225605L, 1000);
    // Uses abrTimeWindowA as read earlier in this constructor; bufferParam below pairs its string
    // with abrTimeWindowB.
    bandwidthParam = AdaptiveParameter.A01(((GatekeeperStore) reader).getString(847117878690157L), abrTimeWindowA);
    bufferParam = AdaptiveParameter.A01(((GatekeeperStore) reader).getString(847117878755694L), abrTimeWindowB);
    enableFinalCheck = ((GatekeeperStore) reader).getBoolean(284167922257450L);
  }

  /** Whether a seek is announced to the player ahead of time (the shipped "video_pre_seek_to_api" flag). */
  public boolean isPreSeekToApiEnabled() {
    // Reads the flag on every call rather than caching it in a field.
    return AppConfigStore.getInstance().isEnabledFlag("video_pre_seek_to_api");
  }

  /**
   * Returns the shared instance, creating it from the application injector on first use.
   */
  public static final VideoPlayerConfig getInstance(Injector injector) {
    // The unlocked check keeps calls after the first one from taking the class lock.
    if (sInstance == null) {
      synchronized (VideoPlayerConfig.class) {
        // sInstance is passed to obtain; when obtain returns null nothing is built, and the method
        // returns whatever sInstance holds, which may still be null.
        ScopeContextPool scope = ScopeContextPool.obtain(sInstance, injector);
        if (scope != null) {
          try {
            // The config is built from the application injector, not the caller's, and only after
            // PlayerSettingsProvider has been initialized on it.
            Injector appInjector = injector.getApplicationInjector();
            PlayerSettingsProvider.ensureInitialized(appInjector);
            sInstance = new VideoPlayerConfig(appInjector);
          } finally {
            // Releases the scope even when construction throws, in which case sInstance stays
            // unset.
            scope.release();
          }
        }
      }
    }
    return sInstance;
  }

}
