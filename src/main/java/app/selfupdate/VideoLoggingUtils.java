package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.common.network.FbNetworkManager;
import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.common.util.TriState;
import com.facebook.video.engine.api.VideoDataSource;
import com.facebook.video.engine.api.VideoPlayerParams;
import com.facebook.video.heroplayer.ipc.ParcelableFormat;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.base.Optional;
import com.google.common.base.Platform;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances come only from the private constructor, and getInstance publishes one through the
 * volatile instance field. Every per-video cache below is therefore shared by all callers of the
 * logging methods, from any thread.
 */
@Singleton
public final class VideoLoggingUtils {
    /**
     * Static set of video ids that addPlaybackStateInfo has seen with isLiveStreaming() true.
     * Later events for such an id are flagged even when their own snapshot is not live, and
     * logAutoplayDisplayed and buildStallDetail report membership. Each constructor run replaces
     * it with an empty HashSet, and nothing in this class removes single ids.
     */
    private static Set liveVideoIds;
    /**
     * Volatile so that the unlocked null check in getInstance sees a fully constructed object
     * written inside the synchronized block.
     */
    private static volatile VideoLoggingUtils instance;
    /**
     * Event names that receive a per-video seq_num in addCommonFieldsAndLog. ImmutableSet.of takes
     * six fixed arguments plus a varargs array, and names listed twice collapse into one element.
     * The viewport names are in the set, but logViewportRotated and logViewportZoomed call
     * dispatchEvent directly, so those events never pass the numbering step.
     */
    public static final Set seqNumEventNames = ImmutableSet.of(StringTable.get(AbrState.A0C), StringTable.get(AbrState.A0V), StringTable.get(AbrState.A01),
            StringTable.get(AbrState.A0F), StringTable.get(AbrState.A0G), StringTable.get(AbrState.A15),
            new String[]{StringTable.get(AbrState.A0M), StringTable.get(AbrState.A0O), StringTable.get(AbrState.A1R), StringTable.get(AbrState.A02), StringTable.get(AbrState.A0B),
            StringTable.get(AbrState.A03), StringTable.get(AbrState.A0N), StringTable.get(AbrState.A04), StringTable.get(AbrState.A03), StringTable.get(AbrState.A0Y),
            StringTable.get(AbrState.A0j), StringTable.get(AbrState.A0C), StringTable.get(AbrState.A05), StringTable.get(AbrState.A06), "viewport_rotated",
            "viewport_zoomed", "heading_reset", StringTable.get(AbrState.A0K), StringTable.get(AbrState.A0L), StringTable.get(AbrState.A0Q),
            StringTable.get(AbrState.A0J), "commercial_break_onscreen", "commercial_break_offscreen", StringTable.get(AbrState.A0b),
            StringTable.get(AbrState.A0I), StringTable.get(AbrState.A0X), StringTable.get(AbrState.A0W), StringTable.get(AbrState.A07), StringTable.get(AbrState.A15)});
    /**
     * Names consulted at the end of dispatchEvent when loggingLevel is AbrState.A01; with any
     * other level except A00 every event passes that check without consulting this set.
     */
    public static final Set debugEventNames = ImmutableSet.of(StringTable.get(AbrState.A0D), StringTable.get(AbrState.A01), StringTable.get(AbrState.A0C),
            StringTable.get(AbrState.A0N), StringTable.get(AbrState.A0j), StringTable.get(AbrState.A0F),
            new String[]{StringTable.get(AbrState.A0G), StringTable.get(AbrState.A0Y), StringTable.get(AbrState.A15), StringTable.get(AbrState.A07), StringTable.get(AbrState.A0V),
            StringTable.get(AbrState.A0U)});
    /**
     * Lazy provider whose get() result addBatteryInfo casts to BatteryInfo on each battery lookup,
     * so the battery object is resolved only when a cancelled, completed or paused event is built.
     */
    public final InjectLazy batteryStateProvider;
    /**
     * Read once from gate 388; when false, addCpuTemperature returns at once and no child process
     * is started.
     */
    public final boolean cpuTemperatureEnabled;
    /**
     * Read from the quality config with default 0. addCommonFieldsAndLog copies it onto the event
     * only when it is positive, so 0 or a negative value leaves the event's own priority
     * untouched.
     */
    public final int eventPriority;
    public final ErrorReporter2 errorReporter;
    private final ExperimentGate qualityConfig;
    /**
     * Ids already recorded by isNewVideoStart with remember set, with capacity 200. Values are the
     * ids themselves; only whether a key is present matters.
     */
    private final BoundedCache recentVideoIds;
    /**
     * AutoplayState per video id, with capacity 200. logAutoplayDisplayed writes it;
     * addAutoplayInfo, addVrCastButtonInfo and addCommonFieldsAndLog read it, so those fields
     * appear only for ids that went through a displayed call.
     */
    public final BoundedCache autoplayStateCache;
    /**
     * Per-video AtomicInteger counters behind seq_num, with capacity 200. The first numbered event
     * for an id creates the counter and gets 0.
     */
    public final BoundedCache seqNumCache;
    /**
     * Holds per-video AtomicInteger counts advanced by logVideoCompleteEvent when countCompletion
     * is set and capped at 200. A reset pause in logVideoPausedEvent clears an id's entry, and
     * dispatchEvent reads the entry to decide whether to drop events.
     */
    public final BoundedCache stallCountCache;
    public final BoundedCache shortLivedCache;
    /**
     * When true, addCommonFieldsAndLog adds the navigation tracker's JSON node as text under the
     * key from ExtraObjectsMethodsForWeb 26.
     */
    public final boolean sessionTrackingEnabled;
    /**
     * Count threshold for the capped origin in dispatchEvent, defaulting to 1 when the config has
     * no value. A value of 0 or below makes isAutoplayOrigin return false, which turns that
     * throttling off.
     */
    public final int streamingDelay;
    /**
     * Gate 411; when false, addSurfaceInfo adds nothing, whatever surface values a caller passes.
     */
    private final boolean surfaceLoggingEnabled;
    /**
     * Ids of videos whose events reached the capped-origin branch of dispatchEvent. Access is
     * guarded by synchronizing on the set itself, and a reset pause removes the id again.
     */
    public final Set pendingVideoIds;
    /**
     * Holds the negation of its config flag, so a true config value turns visitation ids off.
     */
    public final boolean visitationIdEnabled;
    /**
     * Gate 728; when true, seq_num and a vpts elapsed-realtime stamp are written together under
     * the seqNumCache lock.
     */
    public final boolean vptsEnabled;
    /**
     * True when the boolean provider yields true or the TriState provider yields YES. It enables
     * the formatted debug line dispatchEvent writes for each sent event.
     */
    public final boolean debugLoggingEnabled;
    /**
     * Gate 393. In logVideoException it sends errors that occur before any play request only as
     * player warnings, and it adds the request and network fields to full exception events.
     */
    private final boolean errorLoggingEnabled;
    /**
     * Gate 412; when true, each sent event is passed to every non-null VideoEventListener in the
     * injected set.
     */
    public final boolean listenersEnabled;
    /**
     * One of AbrState.A00, A01 or A0C, set through setLoggingLevel and compared against A00 and
     * A01 at the end of dispatchEvent.
     */
    public Integer loggingLevel;
    /**
     * Null until isStallTrackingEnabled first reads its config flag; from then on it holds that
     * answer for the instance's lifetime.
     */
    private Boolean cachedVideoChainingFlag;
    /**
     * Scope that every ServiceLocator.get call in this class uses to resolve collaborators when
     * they are needed.
     */
    public ScopeState injector;
    public final BooleanExperimentReader gatekeepers;
    /**
     * Shared by logReplicaSwitch, logReplicaSwitchFailed and logReplicaSwitchSuccess. Each event
     * with a trace message takes the next value, so trace sequence numbers run across all three
     * kinds of replica event together.
     */
    private final AtomicInteger replicaSwitchCounter;
    /**
     * Set by the first logVideoStartRequested call, so only that one event of the instance carries
     * playback_is_first_video.
     */
    private boolean playbackFirstVideoLogged;
    /**
     * Gate 427; when true, a non-null url is added to cancelled, completed, paused and
     * representation-change events. buildStallDetail reads gate 427 separately, through the
     * structured logger's reader.
     */
    public final boolean urlLoggingEnabled;

    /**
     * Reads every gate and config value once, so a change in them reaches only a newly built
     * instance. Because liveVideoIds is static, building an instance also empties the live-id set
     * seen by all callers.
     */
    private VideoLoggingUtils(Injector injector, ErrorReporter2 errorReporter, ExperimentGate qualityConfig, InjectProvider provider, InjectProvider featureFlags, String defaultLoggingLevel, BooleanExperimentReader gatekeepers) {
        // The counter starts at 0, so the first replica trace event gets sequence value 0.
        this.replicaSwitchCounter = new AtomicInteger(0);
        this.playbackFirstVideoLogged = false;
        this.injector = new ScopeState(32, injector);
        this.batteryStateProvider = BoundInjectorProvider.of(9586, injector);
        this.errorReporter = errorReporter;
        this.qualityConfig = qualityConfig;
        // Each per-video cache holds 200 ids; shortLivedCache holds 5.
        this.recentVideoIds = new BoundedCache(200);
        this.autoplayStateCache = new BoundedCache(200);
        this.seqNumCache = new BoundedCache(200);
        this.stallCountCache = new BoundedCache(200);
        this.shortLivedCache = new BoundedCache(5);
        this.gatekeepers = gatekeepers;
        this.cpuTemperatureEnabled = gatekeepers.getBoolean(388, false);
        this.urlLoggingEnabled = this.gatekeepers.getBoolean(427, false);
        // setLoggingLevel maps the name to an AbrState value, and any unknown name falls back to
        // A00.
        setLoggingLevel(defaultLoggingLevel);
        this.surfaceLoggingEnabled = this.gatekeepers.getBoolean(411, false);
        this.listenersEnabled = this.gatekeepers.getBoolean(412, false);
        // Reassigning the static field here drops any live ids gathered before this instance
        // existed.
        liveVideoIds = new HashSet();
        boolean debugLogging = true;
        // debugLogging ends up false only when the boolean provider says false and the TriState
        // provider gives anything other than YES.
        if (!((Boolean) provider.get()).booleanValue() && featureFlags.get() != TriState.YES) {
            debugLogging = false;
        }
        this.debugLoggingEnabled = debugLogging;
        // With the default of 1, capped-origin events keep flowing while the completion count is
        // 0. They stop once a second completion raises the count to 1, apart from that
        // completion's own event, as traced in dispatchEvent.
        this.streamingDelay = ((GatekeeperStore) qualityConfig).getInt(569431059073235L, 1);
        this.pendingVideoIds = new HashSet();
        // The negation means the stored flag is true when the config flag reads false.
        this.visitationIdEnabled = !((GatekeeperStore) qualityConfig).getBoolean(284266705456932L);
        this.sessionTrackingEnabled = ((GatekeeperStore) qualityConfig).getBoolean(284266705522469L);
        this.vptsEnabled = this.gatekeepers.getBoolean(728, false);
        // Default 0 means events keep their own priority unless the config supplies a positive
        // value.
        this.eventPriority = ((GatekeeperStore) qualityConfig).getInt(571565657820222L, 0);
        this.errorLoggingEnabled = this.gatekeepers.getBoolean(393, false);
    }

    /**
     * Reads the music stream (AudioManager.STREAM_MUSIC is 3) through the AudioManager found in
     * the injector scope and scales it to 0–100 with integer division. For example, volume 7 of a
     * maximum of 15 gives 700 / 15 = 46. A maximum of 0 returns 0 instead of dividing by zero.
     */
    public static int getVolumePercent(VideoLoggingUtils videoLoggingUtils) {
        int streamVolume = ((AudioManager) ServiceLocator.get(13, 33901, videoLoggingUtils.injector)).getStreamVolume(3);
        int streamMaxVolume = ((AudioManager) ServiceLocator.get(13, 33901, videoLoggingUtils.injector)).getStreamMaxVolume(3);
        if (streamMaxVolume == 0) {
            return 0;
        }
        return (streamVolume * 100) / streamMaxVolume;
    }

    /**
     * Double-checked creation: the unlocked null check keeps later calls cheap, and the class lock
     * lets only one thread construct. Collaborators come from the application injector, not from
     * the injector passed in. If ScopeContextPool.obtain returns null, nothing is built and the
     * current value of instance, which may still be null, is returned.
     */
    public static final VideoLoggingUtils getInstance(Injector injector) {
        if (instance == null) {
            synchronized (VideoLoggingUtils.class) {
                ScopeContextPool scopeContext = ScopeContextPool.obtain(instance, injector);
                if (scopeContext != null) {
                    try {
                        Injector applicationInjector = injector.getApplicationInjector();
                        CrashReporterProvider crashReporter = CrashReporterProvider.getInstance(applicationInjector);
                        ExperimentGate experimentGate = ExperimentProvider.getInstance(applicationInjector);
                        ModuleBindingProvider moduleBinding = ModuleBindingProvider.of(8609, applicationInjector);
                        InjectProvider triStateProvider = IoModule.getInstance(applicationInjector);
                        EventLoggerModule.getInstance(applicationInjector);
                        // The default level name comes from LoggingLevelNames for AbrState.A00 and
                        // goes through setLoggingLevel; if it matched none of the three known
                        // names, the level would still fall back to A00.
                        instance = new VideoLoggingUtils(applicationInjector, crashReporter, experimentGate, moduleBinding, triStateProvider, LoggingLevelNames.getName(AbrState.A00), FeatureFlagsProvider.getInstance(applicationInjector));
                    } finally {
                        // release runs in finally, so the scope context obtained above is released
                        // even when building the instance throws.
                        scopeContext.release();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Prefers playReason, then debugReason, and accepts either only if it equals the AUTOPLAY or
     * USER_INITIATED value. For example, debugReason set to the USER_INITIATED value and
     * playReason set to any other string returns debugReason. When neither qualifies, a "reason"
     * event naming the caller is reported if an error reporter exists, and null is returned;
     * callers then store that null as video_play_reason.
     */
    public static String resolveReason(VideoLoggingUtils videoLoggingUtils, String debugReason, String playReason, String caller) {
        if (isAutoplayReason(playReason)) {
            return playReason;
        }
        if (isAutoplayReason(debugReason)) {
            return debugReason;
        }
        if (videoLoggingUtils.errorReporter != null) {
            videoLoggingUtils.errorReporter.reportEvent("reason", StringFormatUtil.formatStrLocaleSafe("from %s", caller));
        }
        return null;
    }

    /**
     * The connection manager is asked for quality, bandwidth, class and latency one after another,
     * not from a single snapshot. fb_bandwidth is getBandwidthKbps() times 1000, truncated to
     * long, so 1500.75 gives 1500750.
     */
    private void addConnectionInfo(LoggingEvent loggingEvent) {
        loggingEvent.putObject("data_connection_quality", ((FbDataConnectionManager) ServiceLocator.get(7, 41568, this.injector)).getConnectionQuality());
        loggingEvent.putLong("fb_bandwidth", (long) (((FbDataConnectionManager) ServiceLocator.get(7, 41568, this.injector)).getBandwidthKbps() * 1000.0d));
        ConnectionClass connectionClass = ((FbDataConnectionManager) ServiceLocator.get(7, 41568, this.injector)).getConnectionClass();
        loggingEvent.putObject(ConstantStrings.$const$string(456), connectionClass);
        loggingEvent.putLong("fb_latency", (long) ((FbDataConnectionManager) ServiceLocator.get(7, 41568, this.injector)).getLatencyMs());
        // video_bandwidth comes from the performance tracker's throughput tracker, not from the
        // connection manager, so the two bandwidth fields can differ.
        loggingEvent.putLong("video_bandwidth", ((VideoPerformanceTracker) ServiceLocator.get(5, 41726, this.injector)).throughputTracker.getBandwidth());
    }

    /**
     * Maps the monitor state 1 to "disconnected", 2 to "connected", and any other value to
     * "unknown".
     */
    private static void addHeadsetState(LoggingEvent loggingEvent, HeadsetMonitor headsetMonitor) {
        String state;
        switch (headsetMonitor.getState()) {
            case 1:
                state = "disconnected";
                break;
            case 2:
                state = "connected";
                break;
            default:
                state = "unknown";
                break;
        }
        loggingEvent.putString("headset_state", state);
    }

    /**
     * A level of -1 marks the level as unavailable and leaves battery_level out. Otherwise the
     * fraction is scaled and truncated, so 0.5 becomes 50. battery_state is written in either
     * case, lower-cased with Locale.US so the text does not depend on the device locale.
     */
    private static void addBatteryInfo(LoggingEvent loggingEvent, InjectLazy injectLazy) {
        BatteryInfo batteryInfo = (BatteryInfo) injectLazy.get();
        float level = batteryInfo.getLevel();
        if (level != -1.0f) {
            loggingEvent.putObject("battery_level", (int) (level * 100.0f));
        }
        loggingEvent.putString("battery_state", batteryInfo.getState().toString().toLowerCase(Locale.US));
    }

    /**
     * Chooses one of two sources. When stallStats is null, the coarse StallSummary is used if
     * present; otherwise the detailed stats are used and the summary is ignored. With both null,
     * nothing is added.
     */
    private void addStallInfo(LoggingEvent loggingEvent, StallStats stallStats, StallSummary stallSummary) {
        if (stallStats == null) {
            if (stallSummary != null) {
                loggingEvent.putInt("stall_count", stallSummary.count);
                loggingEvent.putInt("stall_count_200_ms", stallSummary.count200Ms);
                // The summary's total is divided by 1000 as a float, so 2500 becomes 2.5. The
                // detailed path below writes stallTime without dividing it.
                loggingEvent.putDouble("stall_time", stallSummary.totalTime / 1000.0f);
                if (stallSummary.count > 0) {
                    // The first stall position exists only when at least one stall was counted.
                    loggingEvent.putLong("first_stall_start_position", stallSummary.firstStallPosition);
                }
            }
        } else {
            // Holds only recent_stalls_detail. It is serialized into stall_info_json at the end,
            // so it reads "{}" when no stall was counted.
            JSONObject stallInfo = new JSONObject();
            try {
                // Record time and totals are written before the stall count is checked, so they
                // appear even for a stall-free playback.
                loggingEvent.putLong("stall_record_time", stallStats.recordTime);
                loggingEvent.putDouble("stall_time", stallStats.stallTime);
                int stallCount = stallStats.stallCount;
                int stallCount200Ms = stallStats.stallCount200Ms;
                loggingEvent.putInt("stall_count", stallCount);
                loggingEvent.putInt("stall_count_200_ms", stallCount200Ms);
                // The first, last and max stall fields and the recent-stall list are written only
                // when at least one stall was counted.
                if (stallCount > 0) {
                    float averageStallTime = 0.0f;
                    if (stallStats.stallCount != 0) {
                        // The average is the total stall time divided by the count; for example,
                        // 900 over 3 stalls gives 300.
                        averageStallTime = stallStats.stallTime / stallStats.stallCount;
                    }
                    loggingEvent.putDouble("average_stall_time", averageStallTime);
                    loggingEvent.putLong("first_stall_start_position", stallStats.firstStall.position);
                    loggingEvent.putDouble("first_stall_time", stallStats.firstStall.duration / 1000.0f);
                    loggingEvent.putLong("last_stall_start_position", stallStats.lastStall.position);
                    loggingEvent.putDouble("last_stall_time", stallStats.lastStall.duration / 1000.0f);
                    loggingEvent.putLong("max_stall_start_position", stallStats.maxStall.position);
                    loggingEvent.putDouble("max_stall_time", stallStats.maxStall.duration / 1000.0f);
                    // The count is the size of the recent-stall list, which may differ from
                    // stall_count above.
                    loggingEvent.putInt("recent_stalls_total_count", stallStats.recentStalls.size());
                    loggingEvent.putDouble("recent_stalls_total_duration", stallStats.recentTotalDuration);
                    loggingEvent.putDouble("recent_stalls_total_duration_trimmed", stallStats.recentTotalDurationTrimmed);
                    loggingEvent.putBoolean("is_stalling", stallStats.isStalling);
                    JSONArray recentStalls = new JSONArray();
                    Iterator it = stallStats.recentStalls.iterator();
                    while (it.hasNext()) {
                        StallEvent stallEvent = (StallEvent) it.next();
                        JSONObject stallJson;
                        // the JSON form of a stall is built once and cached on the event
                        synchronized (stallEvent) {
                            // Locking each event stops two threads from building its JSON at the
                            // same time. Every later report of that stall reuses the same cached
                            // object.
                            if (stallEvent.json == null) {
                                stallEvent.json = new JSONObject();
                                stallEvent.json.put("position_ms", stallEvent.position);
                                stallEvent.json.put("time_ms", stallEvent.startTime);
                                stallEvent.json.put("duration_ms", stallEvent.duration);
                            }
                            stallJson = stallEvent.json;
                        }
                        recentStalls.put(stallJson);
                    }
                    stallInfo.put("recent_stalls_detail", recentStalls);
                }
                float timeUntilInterrupt = stallStats.timeUntilInterrupt;
                // time_until_interrupt is left out when it is 0 or negative.
                if (timeUntilInterrupt > 0.0f) {
                    loggingEvent.putDouble("time_until_interrupt", timeUntilInterrupt);
                }
                // A JSONException from the puts above skips this line. Fields already written stay
                // on the event, but stall_info_json is left out.
                loggingEvent.putString("stall_info_json", stallInfo.toString());
            } catch (JSONException e) {
            }
        }
    }

    /**
     * Does nothing for a null snapshot. Because liveVideoIds is static and this class removes no
     * single ids from it, every later event for an id once seen live-streaming carries the key-544
     * flag, even if a later snapshot says it is not live.
     */
    public static void addPlaybackStateInfo(LoggingEvent loggingEvent, PlaybackStateSnapshot playbackStateSnapshot, String videoId) {
        if (playbackStateSnapshot != null) {
            // The id is added only when it is non-null and the snapshot reports live streaming.
            if (!(videoId == null || !playbackStateSnapshot.isLiveStreaming())) {
                liveVideoIds.add(videoId);
            }
            loggingEvent.putBoolean("playback_is_live_streaming", playbackStateSnapshot.isLiveStreaming());
            loggingEvent.putBoolean(ConstantStrings.$const$string(683), playbackStateSnapshot.isLive());
            loggingEvent.putBoolean(ConstantStrings.$const$string(563), playbackStateSnapshot.isPremiere());
            // The broadcast status is written only for live snapshots that have one.
            if (playbackStateSnapshot.isLive() && playbackStateSnapshot.getBroadcastStatus() != null) {
                loggingEvent.putString("playback_broadcast_status", playbackStateSnapshot.getBroadcastStatus().toString());
            }
            if (playbackStateSnapshot.getProjection() != null) {
                loggingEvent.putString("projection", playbackStateSnapshot.getProjection().toString());
            }
            if (playbackStateSnapshot.getSourceType() != null) {
                loggingEvent.putString(ConstantStrings.$const$string(363), playbackStateSnapshot.getSourceType().toString());
            }
            int storyPosition = playbackStateSnapshot.getStoryPosition();
            // -1 marks a snapshot with no story position, and the field is left out.
            if (storyPosition != -1) {
                loggingEvent.putInt("story_position", storyPosition);
            }
            loggingEvent.putBoolean(ConstantStrings.$const$string(564), playbackStateSnapshot.needsCompanionEvent());
            if (liveVideoIds.contains(videoId)) {
                loggingEvent.putBoolean(ConstantStrings.$const$string(544), true);
            }
            // Each extra-param entry is copied as a string field after the fixed fields above;
            // keys and values are cast to String.
            ImmutableMap extraParams = playbackStateSnapshot.getExtraParams();
            if (extraParams != null) {
                Iterator it = extraParams.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    loggingEvent.putString((String) entry.getKey(), (String) entry.getValue());
                }
            }
        }
    }

    /**
     * is_abr_enabled is derived from the available quality count: 4 gives true, while 1 or 0 give
     * false. Video and audio format fields are added only for the formats that are non-null.
     */
    private void addQualityInfo(LoggingEvent loggingEvent, ParcelableFormat videoFormat, ParcelableFormat audioFormat, int availableQualities, int availableAudioQualities) {
        loggingEvent.putInt("available_qualities", availableQualities);
        loggingEvent.putBoolean("is_abr_enabled", availableQualities > 1);
        loggingEvent.putInt("available_audio_qualities", availableAudioQualities);
        if (videoFormat != null) {
            loggingEvent.putString("representation_id", videoFormat.id);
            loggingEvent.putInt("video_width", videoFormat.width);
            loggingEvent.putInt("video_height", videoFormat.height);
            loggingEvent.putInt("bitrate", videoFormat.bitrate);
            loggingEvent.putString("quality_label", videoFormat.fbQualityLabel);
            loggingEvent.putInt("video_height", videoFormat.height);
            loggingEvent.putString("mime", videoFormat.mimeType);
        }
        if (audioFormat != null) {
            loggingEvent.putString("audio_representation_id", audioFormat.id);
            loggingEvent.putInt("audio_bitrate", audioFormat.bitrate);
        }
    }

    /**
     * A null info adds nothing, and a debug reason of 0 is left out.
     */
    private static void addViewabilityInfo(LoggingEvent loggingEvent, ViewabilityInfo viewabilityInfo) {
        if (viewabilityInfo != null) {
            loggingEvent.putInt("current_viewability_percentage", viewabilityInfo.percentage);
            loggingEvent.putDouble("actual_viewability_value", viewabilityInfo.value);
            int debugReason = viewabilityInfo.debugReason;
            if (debugReason != 0) {
                loggingEvent.putInt("viewability_debug_reason", debugReason);
            }
        }
    }

    /**
     * Reads the network snapshot that logAutoplayDisplayed stored for this id. Without an earlier
     * displayed call there is no cache entry, and nothing is added. The numbers are turned into
     * strings and merged with LoggingEvent.putAll, passing false as its last argument.
     */
    private void addAutoplayInfo(LoggingEvent loggingEvent, String videoId) {
        if (videoId != null) {
            AutoplayState autoplayState = (AutoplayState) this.autoplayStateCache.get(videoId);
            if (autoplayState != null) {
                HashMap params = new HashMap();
                params.put("autoplay_fb_bandwidth", Long.toString(autoplayState.fbBandwidth));
                params.put("autoplay_video_bandwidth", Long.toString(autoplayState.videoBandwidth));
                params.put("autoplay_time_since_last_fb_bandwidth_ms", Long.toString(autoplayState.timeSinceLastBandwidth));
                params.put("autoplay_time_since_last_connectivity_change_ms", Long.toString(autoplayState.timeSinceConnectivityChange));
                String modelDesc = autoplayState.oracleModelDesc;
                // The oracle model and bandwidth estimate are written only when the stored model
                // description is non-empty.
                if (modelDesc != null && !modelDesc.isEmpty()) {
                    params.put("autoplay_connection_oracle_model_desc", modelDesc);
                    params.put("autoplay_connection_oracle_bw_est", Integer.toString(autoplayState.oracleBandwidthEstimate));
                }
                LoggingEvent.putAll(loggingEvent, params, false);
            }
        }
    }

    /**
     * Merges the property bag's extra params for the id. An ArrayIndexOutOfBoundsException from
     * the bag is sent as a soft report naming the id and the event, and the event carries on
     * without those params.
     */
    private void addPropertyBagInfo(LoggingEvent loggingEvent, String videoId) {
        if (videoId != null) {
            try {
                ImmutableMap extraParams = ((VideoPropertyBag) ServiceLocator.get(9, 26379, this.injector)).getExtraParams(videoId);
                if (extraParams != null) {
                    LoggingEvent.putAll(loggingEvent, extraParams, false);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                this.errorReporter.softReport("ExtraParamsFromPropertyBag", StringFormatUtil.formatStrLocaleSafe("VideoPropertyBag_AIOBBE: videoId=%s, event=%s", videoId, loggingEvent.describe()), e);
            }
        }
    }

    /**
     * Runs cat on thermal zone 0 and reads the first line of its output. The child's input stream
     * is closed at once because nothing is written to it. An IOException before the process exists
     * returns quietly; once the process exists, it is destroyed at the end even after an
     * IOException. Any other Throwable destroys the process and is rethrown.
     */
    private static void addCpuTemperature(LoggingEvent loggingEvent, boolean enabled) {
        if (enabled) {
            Process process = null;
            try {
                process = new ProcessBuilder("cat", "/sys/class/thermal/thermal_zone0/temp").start();
                process.getOutputStream().close();
                // A null first line, meaning no output, writes nothing.
                String readLine = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
                if (readLine != null) {
                    // Parsing "42000" gives 42000.0, which the next step turns into 42.0; "38.5"
                    // stays 38.5 because it is not above 1000. Text that does not parse is
                    // reported as 0.0 rather than skipped.
                    double temperature;
                    try {
                        temperature = Double.parseDouble(readLine);
                    } catch (Exception e) {
                        temperature = 0.0d;
                    }
                    // some devices report millidegrees
                    loggingEvent.putDouble("cpu_temperature", temperature > 1000.0d ? temperature / 1000.0d : temperature);
                }
            } catch (IOException | NumberFormatException e) {
                if (process == null) {
                    return;
                }
            } catch (Throwable e) {
                if (process != null) {
                    process.destroy();
                }
                throw e;
            }
            process.destroy();
        }
    }

    /**
     * Last shared step for most event builders. Ids starting with "GIF:" are dropped before
     * anything is added, and the event must be non-null. After adding the shared fields it calls
     * dispatchEvent, which may still drop the event.
     */
    public static void addCommonFieldsAndLog(VideoLoggingUtils videoLoggingUtils, LoggingEvent loggingEvent, String videoId, JsonNode trackingCodes, boolean sponsored, PlayerOrigin playerOrigin, PlayerType playerType, boolean immediate) {
        if (!(videoId != null && videoId.startsWith("GIF:"))) {
            Preconditions.checkNotNull(loggingEvent);
            // A null or empty id leaves video_id unset here, although some callers put it
            // themselves.
            if (!Platform.stringIsNullOrEmpty(videoId)) {
                loggingEvent.putString("video_id", videoId);
            }
            // If the event already holds a value under the AnalyticsConstants key 165, that value
            // is appended to the tracking list. A null trackingCodes becomes a new ListBuilder
            // holding that value, and an existing ListBuilder is appended in place, which changes
            // the caller's node. Any other JsonNode type is left as it is.
            String trackingKey = AnalyticsConstants.$const$string(165);
            if (loggingEvent.getValue(trackingKey) != null) {
                String trackingCode = loggingEvent.getValue(trackingKey);
                JsonNode trackingNode = trackingCodes;
                if (trackingCodes == null || trackingCodes instanceof ListBuilder) {
                    if (trackingCodes == null) {
                        trackingNode = new ListBuilder(BuilderSpec.INSTANCE);
                    }
                    ((ListBuilder) trackingNode).add(trackingCode);
                    trackingCodes = trackingNode;
                }
            }
            // The tracking node is written as JSON under "tracking" whenever one exists, including
            // one just created above.
            if (trackingCodes != null) {
                loggingEvent.putJson("tracking", trackingCodes);
            }
            loggingEvent.setSponsored(sponsored);
            if (videoId != null) {
                // Autoplay decision fields come from the AutoplayState that logAutoplayDisplayed
                // cached. Failure reasons are written as a JSON array in the LinkedHashSet's
                // insertion order, such as ["a","b"]. An empty set gives "[]", which
                // dispatchEvent's debug line treats as nothing to show.
                AutoplayState autoplayState = (AutoplayState) videoLoggingUtils.autoplayStateCache.get(videoId);
                if (autoplayState != null) {
                    HashMap params = new HashMap();
                    params.put(ConstantStrings.$const$string(551), Boolean.toString(autoplayState.willAutoplay));
                    LinkedHashSet failureReasons = autoplayState.failureReasons;
                    params.put("autoplay_failure_reasons", new JSONArray(failureReasons).toString());
                    params.put("autoplay_setting", autoplayState.setting);
                    LoggingEvent.putAll(loggingEvent, params, false);
                }
            }
            // The orientation is read from the current Configuration for every event, not cached.
            loggingEvent.putString(DisplayConstants.$const$string(151), videoLoggingUtils.getDeviceOrientation());
            if (videoId != null) {
                // Only names in seqNumEventNames are numbered. Counters start at 0 and rise by one
                // for each numbered event of the id, so the third such event carries seq_num 2.
                // dispatchEvent later drops events whose seq_num is above 1000.
                if (seqNumEventNames.contains(loggingEvent.eventName)) {
                    AtomicInteger seqNum = (AtomicInteger) videoLoggingUtils.seqNumCache.get(videoId);
                    if (seqNum == null) {
                        seqNum = new AtomicInteger(0);
                        videoLoggingUtils.seqNumCache.put(videoId, seqNum);
                    }
                    if (videoLoggingUtils.vptsEnabled) {
                        // With vpts on, the number and the elapsed-realtime stamp are taken inside
                        // one lock on seqNumCache. Since vptsEnabled is final, every numbered
                        // event of this instance takes that path, so a higher seq_num never
                        // carries an earlier vpts.
                        synchronized (videoLoggingUtils.seqNumCache) {
                            loggingEvent.putInt("seq_num", seqNum.getAndIncrement());
                            loggingEvent.putLong("vpts", SystemClock.elapsedRealtime());
                        }
                    } else {
                        loggingEvent.putInt("seq_num", seqNum.getAndIncrement());
                    }
                }
            }
            // Property bag params are merged for every event that reaches this point, not only for
            // property-bag pauses.
            videoLoggingUtils.addPropertyBagInfo(loggingEvent, videoId);
            int priority = videoLoggingUtils.eventPriority;
            // Only a positive configured priority replaces the event's own.
            if (priority > 0) {
                loggingEvent.priority = priority;
            }
            if (playerOrigin != null) {
                if (playerOrigin != null) {
                    loggingEvent.putString("player_origin", playerOrigin.origin);
                    loggingEvent.putString("player_suborigin", playerOrigin.subOrigin);
                }
            }
            if (playerType != null) {
                loggingEvent.putString("player", playerType.value);
            }
            // Visitation id and navigation tracking each need their flag on and a non-null value
            // from the navigation tracker.
            if (videoLoggingUtils.visitationIdEnabled) {
                String visitationId = ((NavigationTracker) ServiceLocator.get(22, 34188, videoLoggingUtils.injector)).getVisitationId();
                if (visitationId != null) {
                    loggingEvent.putString("visitation_id", visitationId);
                }
            }
            if (videoLoggingUtils.sessionTrackingEnabled) {
                JsonNode navigationTracking = ((NavigationTracker) ServiceLocator.get(29, 34187, videoLoggingUtils.injector)).getTrackingNode();
                if (navigationTracking != null) {
                    loggingEvent.putString(ExtraObjectsMethodsForWeb.$const$string(26), navigationTracking.toString());
                }
            }
            // A missing tracking list is only reported; the event is still dispatched.
            if (trackingCodes == null) {
                videoLoggingUtils.errorReporter.reportEvent("reason", StringFormatUtil.formatStrLocaleSafe("Missing tracking codes: %s", loggingEvent.describe()));
            }
            dispatchEvent(videoLoggingUtils, loggingEvent, immediate);
        }
    }

    /**
     * Adds nothing when gate 411 is off. Otherwise the state, the id and the last update time are
     * written as given, nulls included.
     */
    public static void addSurfaceInfo(VideoLoggingUtils videoLoggingUtils, LoggingEvent loggingEvent, String surfaceState, String surfaceId, long lastUpdateTime) {
        if (videoLoggingUtils.surfaceLoggingEnabled) {
            loggingEvent.putString("surface_state", surfaceState);
            loggingEvent.putString("surface_id", surfaceId);
            loggingEvent.putLong("surface_last_update_time", lastUpdateTime);
        }
    }

    /**
     * Needs an AutoplayState cached for the id. UNSET is left out, and any other TriState value is
     * written as the object itself.
     */
    private void addVrCastButtonInfo(String videoId, LoggingEvent loggingEvent) {
        if (videoId != null) {
            AutoplayState autoplayState = (AutoplayState) this.autoplayStateCache.get(videoId);
            if (autoplayState != null) {
                TriState triState = autoplayState.vrCastButtonDisplayed;
                if (triState != TriState.UNSET) {
                    loggingEvent.putObject("vr_cast_button_displayed", triState);
                }
            }
        }
    }

    /**
     * Adds the registry's stream id and stream type when it has them. The type is read from the
     * registry's per-video map under "stream_type", must be an Integer, and is written as decimal
     * text, so 2 becomes "2". live_trace_source_id is written whenever the id and the registry are
     * non-null.
     */
    private static void addLiveTraceInfo(String videoId, LoggingEvent loggingEvent, LiveTraceRegistry liveTraceRegistry) {
        if (videoId != null && liveTraceRegistry != null) {
            String streamId = liveTraceRegistry.getStreamId(videoId);
            Map streamInfo;
            Object streamType;
            String streamTypeValue;
            if (videoId != null && (streamInfo = (Map) liveTraceRegistry.streamInfo.lookup(videoId)) != null && (streamType = streamInfo.get("stream_type")) != null) {
                streamTypeValue = Integer.toString(((Integer) streamType).intValue());
            } else {
                streamTypeValue = null;
            }
            if (streamId != null) {
                loggingEvent.putString("live_trace_stream_id", streamId);
            }
            if (streamTypeValue != null) {
                loggingEvent.putString("live_trace_stream_type", streamTypeValue);
            }
            loggingEvent.putString("live_trace_source_id", LiveTraceSource.CURRENT.id);
        }
    }

    /**
     * Funnel actions are keyed by the numeric video id. An id that does not parse as a long,
     * including null (parseLong throws NumberFormatException for it), or one that parses to 0
     * records nothing. With params, the payload variant is used, with an empty string as its
     * fourth argument.
     */
    private void logTimerEvent(String videoId, String action, ZeroLogParams params) {
        long id;
        try {
            id = Long.parseLong(videoId);
        } catch (NumberFormatException e) {
            id = 0;
        }
        if (id != 0) {
            if (params == null) {
                ((FeedPrefetchTracker) ServiceLocator.get(30, 41737, this.injector)).addFunnelAction(FunnelEvents.VIDEO_PLAYBACK_FUNNEL, id, action);
            } else {
                ((FeedPrefetchTracker) ServiceLocator.get(30, 41737, this.injector)).addFunnelActionWithPayload(FunnelEvents.VIDEO_PLAYBACK_FUNNEL, id, action, "", params);
            }
        }
    }

    /**
     * Reads the config flag on first use and returns the cached answer afterwards. dispatchEvent
     * uses the answer to choose between logLiveEvent and logEvent for live events, and to decide
     * when to set upload_this_event_now.
     */
    private boolean isStallTrackingEnabled() {
        if (this.cachedVideoChainingFlag == null) {
            this.cachedVideoChainingFlag = Boolean.valueOf(((GatekeeperStore) this.qualityConfig).getBoolean(284623201177825L));
        }
        return this.cachedVideoChainingFlag.booleanValue();
    }

    /**
     * A null or empty id cannot be looked up, so a start at position 0 counts as new and any other
     * position does not. Otherwise the id is new if it is not in recentVideoIds, and remember=true
     * records it, so two calls for the same id return true and then false. The lock makes the
     * check and the record a single step when starts race.
     */
    public static boolean isNewVideoStart(VideoLoggingUtils videoLoggingUtils, String videoId, int positionMs, boolean remember) {
        if (Platform.stringIsNullOrEmpty(videoId)) {
            return positionMs == 0;
        }
        synchronized (videoLoggingUtils.recentVideoIds) {
            boolean isNew = videoLoggingUtils.recentVideoIds.get(videoId) == null;
            if (remember) {
                videoLoggingUtils.recentVideoIds.put(videoId, videoId);
            }
            return isNew;
        }
    }

    /**
     * True for the AUTOPLAY and the USER_INITIATED play reason values; false for null or anything
     * else.
     */
    private static boolean isAutoplayReason(String reason) {
        return reason != null && (PlayReason.AUTOPLAY.value.equals(reason) || PlayReason.USER_INITIATED.value.equals(reason));
    }

    /**
     * True only when gate 227 is on, streamingDelay is positive, and the origin and sub-origin
     * both equal those of PlayerOrigin.EVENT_CAPPED. A null EVENT_CAPPED sub-origin makes it
     * false. dispatchEvent throttles on this result, and logVideoPausedEvent resets throttling on
     * it.
     */
    private boolean isAutoplayOrigin(String origin, String subOrigin) {
        BooleanExperimentReader experimentReader = this.gatekeepers;
        boolean matches = false;
        if (experimentReader.getBoolean(227, false) && this.streamingDelay > 0) {
            PlayerOrigin cappedOrigin = PlayerOrigin.EVENT_CAPPED;
            String cappedSubOrigin = cappedOrigin.subOrigin;
            if (cappedSubOrigin != null && cappedOrigin.origin.equals(origin) && cappedSubOrigin.equals(subOrigin)) {
                matches = true;
            }
        }
        return matches;
    }

    /**
     * Builds a structured event through the structured logger's scope and logs it only when
     * sampled. playerType must be non-null; a null playerOrigin leaves its two fields unset.
     */
    public final void logPlayerFormatEvent(PlayerType playerType, String videoId, PlayerOrigin playerOrigin, boolean sponsored) {
        USLEBaseShape0S0000000 event = USLEBaseShape0S0000000.create((AnalyticsLogger5) ServiceLocator.get(0, 34199, ((VideoStructuredLogger) ServiceLocator.get(28, 41727, this.injector)).scope), 74);
        if (((AnalyticsEvent) event).isSampled()) {
            event.setString(videoId, 515);
            event.setBoolean(sponsored, 8);
            event.setString(playerType.value, 325);
            if (playerOrigin != null) {
                event.setString(playerOrigin.origin, 328);
                event.setString(playerOrigin.subOrigin, 330);
            }
            ((AnalyticsEvent) event).log();
        }
    }

    /**
     * Starts the playback funnel for numeric ids and records the display, then the autoplay
     * outcome, as funnel actions. With no failure reasons the action is the
     * ExtraObjectsMethodsForWeb 72 string. Otherwise two actions are logged: "no_autoplay", and
     * "no_autoplay_reason_" followed by the first reason in insertion order, so reasons
     * {"r1","r2"} give no_autoplay_reason_r1.
     */
    public final void logAutoplayDisplayed(AutoplayState autoplayState, JsonNode trackingCodes, String videoId, PlayerOrigin playerOrigin, ChannelInfo channelInfo, PlaybackStateSnapshot playbackStateSnapshot, PlayerType playerType) {
        long id;
        try {
            id = Long.parseLong(videoId);
        } catch (NumberFormatException e) {
            id = 0;
        }
        if (id != 0) {
            ((FeedPrefetchTracker) ServiceLocator.get(30, 41737, this.injector)).startFunnel(FunnelEvents.VIDEO_PLAYBACK_FUNNEL, id);
        }
        logTimerEvent(videoId, StringTable.get(AbrState.A0D), null);
        String firstFailureReason = autoplayState.failureReasons.isEmpty() ? null : (String) autoplayState.failureReasons.iterator().next();
        if (firstFailureReason == null) {
            logTimerEvent(videoId, ExtraObjectsMethodsForWeb.$const$string(72), null);
        } else {
            logTimerEvent(videoId, "no_autoplay", null);
            logTimerEvent(videoId, StringUtils2.concat("no_autoplay_reason_", firstFailureReason), null);
        }
        // For a non-null id, the current network picture is copied into autoplayState and the
        // state is cached. Later start, cancel and common-field steps for that id then report
        // conditions as they were at display time.
        if (videoId != null) {
            Optional timeSinceBandwidth = ((FbDataConnectionManager) ServiceLocator.get(7, 41568, this.injector)).getTimeSinceLastBandwidthSample();
            Optional timeSinceConnectivityChange = ((FbNetworkManager) ServiceLocator.get(0, 41540, ((FbDataConnectionManager) ServiceLocator.get(7, 41568, this.injector)).scope)).getTimeSinceConnectivityChange();
            long fbBandwidth = (long) (((FbDataConnectionManager) ServiceLocator.get(7, 41568, this.injector)).getBandwidthKbps() * 1000.0d);
            long videoBandwidth = ((VideoPerformanceTracker) ServiceLocator.get(5, 41726, this.injector)).throughputTracker.getBandwidth();
            // An absent Optional is stored as -1; for example, no bandwidth sample yet gives a
            // bandwidth age of -1.
            long bandwidthAge = timeSinceBandwidth.isPresent() ? ((Long) timeSinceBandwidth.get()).longValue() : -1;
            long connectivityAge = timeSinceConnectivityChange.isPresent() ? ((Long) timeSinceConnectivityChange.get()).longValue() : -1;
            autoplayState.fbBandwidth = fbBandwidth;
            autoplayState.videoBandwidth = videoBandwidth;
            autoplayState.timeSinceLastBandwidth = bandwidthAge;
            autoplayState.timeSinceConnectivityChange = connectivityAge;
            Integer noneLevel = AbrState.A00;
            if (noneLevel != noneLevel) {
                ScopeState scope = this.injector;
                int bandwidthEstimate = ((FbDataConnectionManager) ServiceLocator.get(7, 41568, scope)).getBandwidthEstimate(((VideoPlayerConfig) ServiceLocator.get(6, 41753, scope)).connectionModel);
                autoplayState.oracleModelDesc = "";
                autoplayState.oracleBandwidthEstimate = bandwidthEstimate;
            }
            // Storing the object that the caller passed in means later changes to it are visible
            // to readers of the cache.
            this.autoplayStateCache.put(videoId, autoplayState);
        }
        // "GIF:" ids skip both the structured displayed event and the performance marker below.
        if (!(videoId != null && videoId.startsWith("GIF:"))) {
            VideoStructuredLogger structuredLogger = (VideoStructuredLogger) ServiceLocator.get(28, 41727, this.injector);
            boolean contains = liveVideoIds.contains(videoId);
            String deviceOrientation = getDeviceOrientation();
            LoggerEvent loggerEvent = ((AnalyticsLogger5) ServiceLocator.get(0, 34199, structuredLogger.scope)).createEvent("displayed");
            USLEBaseShape0S0000000 displayedEvent = new USLEBaseShape0S0000000(loggerEvent, 277);
            // Inside the sampled branch, channelInfo and playbackStateSnapshot are dereferenced
            // and must be non-null, and trackingCodes must be non-null because its elements are
            // iterated.
            if (((AnalyticsEvent) displayedEvent).isSampled()) {
                USLEBaseShape0S0000000 event = displayedEvent.setString(videoId, 515);
                ((AnalyticsEvent) event).addString("channel_eligibility", channelInfo.eligibility);
                event.setString(VideoStructuredLogger.getSessionName(structuredLogger), 92);
                event.setBoolean(playbackStateSnapshot.isLiveStreaming(), 68);
                event.setBoolean(playbackStateSnapshot.isLive(), 67);
                event.setBoolean(playbackStateSnapshot.isPremiere(), 54);
                event.setBoolean(playbackStateSnapshot.needsCompanionEvent(), 57);
                event.setBoolean(contains, 12);
                if (playbackStateSnapshot.isLive() && playbackStateSnapshot.getBroadcastStatus() != null) {
                    ((AnalyticsEvent) event).addString("broadcast_status", playbackStateSnapshot.getBroadcastStatus().toString());
                }
                if (playbackStateSnapshot.getProjection() != null) {
                    event.setString(playbackStateSnapshot.getProjection().toString(), 358);
                }
                if (playbackStateSnapshot.getSourceType() != null) {
                    event.setString(playbackStateSnapshot.getSourceType().toString(), 29);
                }
                int storyPosition = playbackStateSnapshot.getStoryPosition();
                if (storyPosition != -1) {
                    ((AnalyticsEvent) event).addInt("story_position", storyPosition);
                }
                // Connection fields are read again here rather than taken from autoplayState, so
                // they may differ slightly from the cached snapshot.
                event.setString(String.valueOf(((FbDataConnectionManager) ServiceLocator.get(3, 41568, structuredLogger.scope)).getConnectionQuality()), 116);
                event.setLong((long) (((FbDataConnectionManager) ServiceLocator.get(3, 41568, structuredLogger.scope)).getBandwidthKbps() * 1000.0d), 21);
                event.setString(String.valueOf(((FbDataConnectionManager) ServiceLocator.get(3, 41568, structuredLogger.scope)).getConnectionClass()), 117);
                event.setLong((long) ((FbDataConnectionManager) ServiceLocator.get(3, 41568, structuredLogger.scope)).getLatencyMs(), 22);
                event.setLong(((VideoPerformanceTracker) ServiceLocator.get(4, 41726, structuredLogger.scope)).throughputTracker.getBandwidth(), 51);
                event.setString(String.valueOf(autoplayState.willAutoplay), 216);
                LinkedHashSet failureReasons = autoplayState.failureReasons;
                event.setString(new JSONArray(failureReasons).toString(), 32);
                event.setString(autoplayState.setting, 33);
                ArrayList trackingList = new ArrayList();
                Iterator it = trackingCodes.elements();
                while (it.hasNext()) {
                    // Each tracking element's JSON text has every backslash removed, so text
                    // containing \/ comes out as /.
                    trackingList.add(((JsonNode) it.next()).toString().replace("\\", ""));
                }
                event.setList(trackingList, 9);
                event.setBoolean(playbackStateSnapshot.isSponsored(), 74);
                event.setString(deviceOrientation, 124);
                // The device type is TABLET when the injected Boolean is true and MOBILE
                // otherwise.
                event.setString((((Boolean) ServiceLocator.get(1, 24931, structuredLogger.scope)).booleanValue() ? DeviceType.TABLET : DeviceType.MOBILE).value, 125);
                if (playerOrigin != null) {
                    event.setString(playerOrigin.origin, 328);
                    event.setString(playerOrigin.subOrigin, 330);
                }
                // Gate 554 adds an elapsed-realtime stamp.
                if (((BooleanExperimentReader) ServiceLocator.get(2, 9841, structuredLogger.scope)).getBoolean(554, false)) {
                    event.setLong(SystemClock.elapsedRealtime(), 17);
                }
                // The player type is written only when VideoConfig.logPlayerOnDisplay is set and a
                // type was given.
                if (((VideoConfig) ServiceLocator.get(7, 26525, structuredLogger.scope)).logPlayerOnDisplay && playerType != null) {
                    event.setString(playerType.value, 325);
                }
                ((AnalyticsEvent) event).log();
            }
            VideoPlaybackLogger videoPlaybackLogger = (VideoPlaybackLogger) ServiceLocator.get(24, 41756, this.injector);
            // When PlaybackFeatureGate is on, a quick performance marker keyed by the id's
            // hashCode is started, annotated with the display state, the current time, the id,
            // player id "0" and the autoplay fields, and then ended straight away. The marker
            // therefore spans only this annotation step.
            if (PlaybackFeatureGate.isEnabled() && videoId != null) {
                int hashCode = videoId.hashCode();
                videoPlaybackLogger.mQuickPerformanceLogger.markerStart(1900578, hashCode);
                String autoplaySetting = autoplayState.setting;
                LinkedHashSet reasons = autoplayState.failureReasons;
                String failureReasonsJson = new JSONArray(reasons).toString();
                HashMap annotations = new HashMap();
                annotations.put("state", PlayerStateMapper.getName(AbrState.A05));
                annotations.put("time_ms", Long.toString(SystemClock.elapsedRealtime()));
                annotations.put("video_id", videoId);
                annotations.put("player_id", "0");
                if (autoplaySetting != null) {
                    annotations.put("autoplay_setting", autoplaySetting);
                }
                if (failureReasonsJson != null) {
                    annotations.put("autoplay_failed_reason", failureReasonsJson);
                }
                VideoPlaybackLogger.annotateMarker(videoPlaybackLogger, 1900578, hashCode, annotations);
                videoPlaybackLogger.mQuickPerformanceLogger.markerEnd(1900578, hashCode, (short) 2);
                VideoPlaybackLogger.finishTracing(videoPlaybackLogger, (short) 2);
            }
        }
    }

    /**
     * Writes the viewability fields inline, so viewabilityInfo must be non-null, unlike
     * addViewabilityInfo, which skips null. videoPlayerParams also serves as the playback state
     * snapshot, and a position of 1500 ms is written as 1.5.
     */
    public final void logViewabilityEvent(VideoPlayerParams videoPlayerParams, PlayerType playerType, ViewabilityInfo viewabilityInfo, int positionMs, PlayerOrigin playerOrigin) {
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A0W));
        loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
        loggingEvent.putInt("current_viewability_percentage", viewabilityInfo.percentage);
        loggingEvent.putDouble("actual_viewability_value", viewabilityInfo.value);
        int debugReason = viewabilityInfo.debugReason;
        if (debugReason != 0) {
            loggingEvent.putInt("viewability_debug_reason", debugReason);
        }
        addPlaybackStateInfo(loggingEvent, videoPlayerParams, videoPlayerParams.videoId);
        addCommonFieldsAndLog(this, loggingEvent, videoPlayerParams.videoId, videoPlayerParams.trackingCodes, videoPlayerParams.isSponsored, playerOrigin, playerType, false);
    }

    /**
     * Reports the seek to the playback logger first, then logs a seek event with both positions in
     * seconds; 12000 to 30500 ms becomes 12.0 and 30.5. The play reason is fixed to USER_INITIATED
     * whatever the debug reason is.
     */
    public final void logSeekEvent(VideoPlayerParams videoPlayerParams, JsonNode trackingCodes, PlayerType playerType, String debugReason, int sourcePositionMs, int targetPositionMs, String videoId, PlayerOrigin playerOrigin, boolean sponsored, boolean liveStreaming, boolean liveRewound) {
        ((VideoPlaybackLogger) ServiceLocator.get(24, 41756, this.injector)).logSeek(videoId, playerOrigin, playerType, sourcePositionMs, targetPositionMs, true);
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A03));
        loggingEvent.putDouble("video_seek_source_time_position", sourcePositionMs / 1000.0f);
        loggingEvent.putDouble("video_time_position", targetPositionMs / 1000.0f);
        loggingEvent.putString("debug_reason", debugReason);
        loggingEvent.putString("video_play_reason", PlayReason.USER_INITIATED.value);
        loggingEvent.putBoolean("playback_is_live_streaming", liveStreaming);
        loggingEvent.putBoolean("is_live_video_rewound", liveRewound);
        addPlaybackStateInfo(loggingEvent, videoPlayerParams, videoId);
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
    }

    /**
     * videoPlayerParams, playerOrigin and playerType must be non-null; only the data source and
     * its uri may be absent. The status text is "417" or "200" for those two statuses and
     * "unknown" for any other.
     */
    public final void logReplicaSwitch(VideoPlayerParams videoPlayerParams, String traceMessage, PlayerOrigin playerOrigin, PlayerType playerType, int switchCount, ReplicaSwitchStatus switchStatus, String replicaHost) {
        LoggerEvent loggerEvent = ((AnalyticsLogger5) ServiceLocator.get(25, 34199, this.injector)).createEvent(AnalyticsConstants.$const$string(850));
        USLEBaseShape0S0000000 switchEvent = new USLEBaseShape0S0000000(loggerEvent, 782);
        if (((AnalyticsEvent) switchEvent).isSampled()) {
            String statusCode;
            if (switchStatus.equals(ReplicaSwitchStatus.STATUS_417)) {
                statusCode = "417";
            } else if (switchStatus.equals(ReplicaSwitchStatus.STATUS_200)) {
                statusCode = "200";
            } else {
                statusCode = "unknown";
            }
            USLEBaseShape0S0000000 event = switchEvent.setString(videoPlayerParams.videoId, 515).setString(replicaHost, 393);
            String dataSourceUri = null;
            if (!(videoPlayerParams == null || videoPlayerParams.videoDataSource == null)) {
                Uri uri = videoPlayerParams.videoDataSource.A03;
                if (uri != null) {
                    dataSourceUri = uri.toString();
                }
            }
            event.setString(dataSourceUri, 507);
            event.setString(statusCode, 144);
            event.setString(playerOrigin.origin, 328);
            event.setString(playerOrigin.subOrigin, 330);
            event.setString(playerType.value, 332);
            event.setInt(switchCount, 86);
            if (traceMessage != null) {
                // Trace fields, including the next shared counter value, are added only when there
                // is a trace message, so events without one leave the counter unchanged.
                event.setLong((long) this.replicaSwitchCounter.getAndIncrement(), 19);
                event.setString("REPLICA_SWITCH", 155);
                event.setLong(System.currentTimeMillis(), 18);
                event.setString("INFO", 156);
                event.setString(traceMessage, 447);
                event.setString(LiveTraceSource.CURRENT.id, 430);
            }
            event.setString("video", 319);
            ((AnalyticsEvent) event).log();
        }
    }

    /**
     * Same shape as logReplicaSwitch, with the failure reason instead of a status code and a
     * current-time stamp that the trace block writes again when a trace message is present.
     */
    public final void logReplicaSwitchFailed(VideoPlayerParams videoPlayerParams, String traceMessage, PlayerOrigin playerOrigin, PlayerType playerType, int switchCount, String failureReason) {
        LoggerEvent loggerEvent = ((AnalyticsLogger5) ServiceLocator.get(25, 34199, this.injector)).createEvent("replica_switch_failed");
        USLEBaseShape0S0000000 failedEvent = new USLEBaseShape0S0000000(loggerEvent, 781);
        if (((AnalyticsEvent) failedEvent).isSampled()) {
            USLEBaseShape0S0000000 event = failedEvent.setString(videoPlayerParams.videoId, 515).setString(failureReason, 375);
            String dataSourceUri = null;
            if (!(videoPlayerParams == null || videoPlayerParams.videoDataSource == null)) {
                Uri uri = videoPlayerParams.videoDataSource.A03;
                if (uri != null) {
                    dataSourceUri = uri.toString();
                }
            }
            event.setString(dataSourceUri, 507);
            event.setLong(System.currentTimeMillis(), 18);
            event.setString(playerOrigin.origin, 328);
            event.setString(playerOrigin.subOrigin, 330);
            event.setString(playerType.value, 332);
            event.setInt(switchCount, 86);
            if (traceMessage != null) {
                event.setLong((long) this.replicaSwitchCounter.getAndIncrement(), 19);
                event.setString("REPLICA_SWITCH_FAILED", 155);
                event.setLong(System.currentTimeMillis(), 18);
                event.setString("INFO", 156);
                event.setString(traceMessage, 447);
                event.setString(LiveTraceSource.CURRENT.id, 430);
            }
            event.setString("video", 319);
            ((AnalyticsEvent) event).log();
        }
    }

    /**
     * The success event carries the previous replica and the new replica's host and url.
     * videoPlayerParams, playerOrigin and playerType must be non-null, and trace fields follow the
     * same counter rule as the other replica events.
     */
    public final void logReplicaSwitchSuccess(VideoPlayerParams videoPlayerParams, String traceMessage, PlayerOrigin playerOrigin, PlayerType playerType, int switchCount, String previousReplica, String replicaHost, String replicaUrl) {
        LoggerEvent loggerEvent = ((AnalyticsLogger5) ServiceLocator.get(25, 34199, this.injector)).createEvent("replica_switch_success");
        USLEBaseShape0S0000000 successEvent = new USLEBaseShape0S0000000(loggerEvent, 783);
        if (((AnalyticsEvent) successEvent).isSampled()) {
            USLEBaseShape0S0000000 event = successEvent.setString(videoPlayerParams.videoId, 515);
            ((AnalyticsEvent) event).addString(ExtraObjectsMethodsForWeb.$const$string(941), previousReplica);
            event.setString(replicaHost, 393);
            event.setString(replicaUrl, 507);
            event.setString(playerOrigin.origin, 328);
            event.setString(playerOrigin.subOrigin, 330);
            event.setString(playerType.value, 332);
            event.setInt(switchCount, 86);
            if (traceMessage != null) {
                event.setLong((long) this.replicaSwitchCounter.getAndIncrement(), 19);
                event.setString("REPLICA_SWITCH_SUCCESS", 155);
                event.setLong(System.currentTimeMillis(), 18);
                event.setString("INFO", 156);
                event.setString(traceMessage, 447);
                event.setString(LiveTraceSource.CURRENT.id, 430);
            }
            event.setString("video", 319);
            ((AnalyticsEvent) event).log();
        }
    }

    /**
     * Produces two outputs: a navigation log for the new surface, skipped for changes between
     * CHANNEL and INLINE, and the format-change analytics event. The surface is "video" unless
     * either side is FULL_SCREEN. In that case it is chosen from the snapshot in the order gaming,
     * watch party, live, then VOD, and the snapshot must be non-null.
     */
    public final void logNavigationEvent(JsonNode trackingCodes, PlayerType playerType, PlayerType previousPlayerType, String videoId, PlayerOrigin playerOrigin, String playReason, int positionMs, int lastStartPositionMs, PlaybackStateSnapshot playbackStateSnapshot, ViewabilityTracker viewabilityTracker, Map extraParams, boolean navigationFlag) {
        String surfaceName;
        if (shouldLogNavigationEventForPlayerFormatChanged(previousPlayerType, playerType)) {
            boolean isModalDialog = isModalDialog(previousPlayerType, playerType, navigationFlag, this.gatekeepers.getBoolean(1044, false));
            if (playerType != PlayerType.FULL_SCREEN && previousPlayerType != PlayerType.FULL_SCREEN) {
                surfaceName = "video";
            } else if (playbackStateSnapshot.isGaming()) {
                surfaceName = "gaming_video_fullscreen_player";
            } else if (playbackStateSnapshot.isWatchParty()) {
                surfaceName = "watch_party_fullscreen_player";
            } else if (playbackStateSnapshot.isLive()) {
                surfaceName = "live_video_fullscreen_player";
            } else {
                surfaceName = "vod_fullscreen_player";
            }
            // Modal navigation passes the video id as content_id; ordinary navigation passes an
            // empty map.
            if (isModalDialog) {
                HashMap navigationParams = new HashMap();
                navigationParams.put("content_id", videoId);
                ((NavigationLogger) ServiceLocator.get(1, 34186, this.injector)).logModalNavigation(surfaceName, true, navigationParams);
            } else {
                HashMap navigationParams = new HashMap();
                ((NavigationLogger) ServiceLocator.get(1, 34186, this.injector)).logNavigation(surfaceName, navigationParams);
            }
        }
        String previousFormat = null;
        // previous_player_format is written as null when there was no previous type.
        if (previousPlayerType != null) {
            previousFormat = previousPlayerType.value;
        }
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A0B));
        loggingEvent.putString("previous_player_format", previousFormat);
        loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
        loggingEvent.putDouble("video_last_start_time_position", lastStartPositionMs / 1000.0f);
        loggingEvent.putString("video_play_reason", playReason);
        // The caller's extra params are merged before the shared fields, which are added later by
        // addCommonFieldsAndLog.
        LoggingEvent.putAll(loggingEvent, extraParams, false);
        // Viewability is added only when a tracker exists and the viewability gate is enabled for
        // its surface type.
        if (!(viewabilityTracker == null || !((ViewabilityGate) ServiceLocator.get(18, 26638, this.injector)).isEnabled(viewabilityTracker.surfaceType))) {
            addViewabilityInfo(loggingEvent, viewabilityTracker.getViewabilityInfo());
        }
        // addPlaybackStateInfo tolerates a null snapshot here, and sponsored then stays false.
        addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
        addVrCastButtonInfo(videoId, loggingEvent);
        boolean sponsored = false;
        if (playbackStateSnapshot != null && playbackStateSnapshot.isSponsored()) {
            sponsored = true;
        }
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
    }

    /**
     * Records the new volume with the debug reason and the position in seconds. It has the same
     * field layout as logVideoAudioChangeEvent, under a different event name.
     */
    public final void logVideoVolumeChangeEvent(JsonNode trackingCodes, PlayerType playerType, String debugReason, int positionMs, int volume, String videoId, PlayerOrigin playerOrigin, PlaybackStateSnapshot playbackStateSnapshot) {
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A06));
        loggingEvent.putString("debug_reason", debugReason);
        loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
        loggingEvent.putInt("current_volume", volume);
        addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
        boolean sponsored = false;
        if (playbackStateSnapshot != null && playbackStateSnapshot.isSponsored()) {
            sponsored = true;
        }
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
    }

    /**
     * Same layout as logVideoVolumeChangeEvent, under the event name from AbrState.A05.
     */
    public final void logVideoAudioChangeEvent(JsonNode trackingCodes, PlayerType playerType, String debugReason, int positionMs, int volume, String videoId, PlayerOrigin playerOrigin, PlaybackStateSnapshot playbackStateSnapshot) {
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A05));
        loggingEvent.putString("debug_reason", debugReason);
        loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
        loggingEvent.putInt("current_volume", volume);
        addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
        boolean sponsored = false;
        if (playbackStateSnapshot != null && playbackStateSnapshot.isSponsored()) {
            sponsored = true;
        }
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
    }

    /**
     * Only schedules a LogVideoSeekTask on the executor from the injector scope. The event may
     * therefore be dispatched after events that are logged synchronously later.
     */
    public final void logVideoSeekAsync(JsonNode trackingCodes, PlayerType playerType, String debugReason, int positionMs, String videoId, PlayerOrigin playerOrigin, PlaybackStateSnapshot playbackStateSnapshot) {
        ((ScheduledExecutorService) ServiceLocator.get(26, 34288, this.injector)).execute(new LogVideoSeekTask(this, trackingCodes, playerType, debugReason, positionMs, videoId, playerOrigin, playbackStateSnapshot));
    }

    /**
     * Schedules a LogVideoPauseTask on the same executor as logVideoSeekAsync, with the same
     * effect on ordering.
     */
    public final void logVideoPauseAsync(JsonNode trackingCodes, PlayerType playerType, String debugReason, int positionMs, String videoId, PlayerOrigin playerOrigin, PlaybackStateSnapshot playbackStateSnapshot) {
        ((ScheduledExecutorService) ServiceLocator.get(26, 34288, this.injector)).execute(new LogVideoPauseTask(this, trackingCodes, playerType, debugReason, positionMs, videoId, playerOrigin, playbackStateSnapshot));
    }

    /**
     * Logs a start request. isNewVideoStart is called with remember false, so this event does not
     * mark the id as started; logVideoStartEvent does that. The "state" text depends on which of
     * the two AbrState values that check selected.
     */
    public final void logVideoStartRequested(JsonNode trackingCodes, PlayerType playerType, String debugReason, int positionMs, String streamType, String streamingFormat, String videoId, PlayerOrigin playerOrigin, String previousVideoId, String sessionId, String playReason, String playerVersion, ChannelInfo channelInfo, String videoEncoding, PlaybackStateSnapshot playbackStateSnapshot, boolean dashManifestAvailable, String surfaceState, String surfaceId, long surfaceUpdateTime, int durationMs, boolean liveRewound, LiveTraceRegistry liveTraceRegistry) {
        Integer state;
        if (isNewVideoStart(this, videoId, positionMs, false)) {
            state = AbrState.A00;
        } else {
            state = AbrState.A01;
        }
        String resolveReason = resolveReason(this, debugReason, playReason, "logVideoStartRequested");
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A01));
        loggingEvent.putString("debug_reason", debugReason);
        loggingEvent.putString("stream_type", streamType);
        loggingEvent.putString("streaming_format", streamingFormat);
        loggingEvent.putString("vencode", videoEncoding);
        loggingEvent.putString("video_chaining_previous_video", previousVideoId);
        loggingEvent.putString("fbvp_session_id", sessionId);
        loggingEvent.putString("state", (1 - state.intValue() != 0 ? "started" : "unpaused"));
        loggingEvent.putString("video_play_reason", resolveReason);
        loggingEvent.putString("player_version", playerVersion);
        loggingEvent.putString("channel_eligibility", channelInfo.eligibility);
        loggingEvent.putBoolean("dash_manifest_available", dashManifestAvailable);
        loggingEvent.putInt("duration_ms", durationMs);
        loggingEvent.putBoolean("is_live_video_rewound", liveRewound);
        // The first-video flag belongs to the instance, so only the first request since
        // construction gets it.
        if (!this.playbackFirstVideoLogged) {
            loggingEvent.putBoolean("playback_is_first_video", true);
            this.playbackFirstVideoLogged = true;
        }
        addSurfaceInfo(this, loggingEvent, surfaceState, surfaceId, surfaceUpdateTime);
        addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
        addConnectionInfo(loggingEvent);
        boolean unknownPosition = false;
        // A position of -1 marks an unknown position, and video_time_position is left out.
        if (positionMs == -1) {
            unknownPosition = true;
        }
        if (!unknownPosition) {
            loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
        }
        addAutoplayInfo(loggingEvent, videoId);
        if (liveTraceRegistry != null) {
            addLiveTraceInfo(videoId, loggingEvent, liveTraceRegistry);
        }
        ZeroLogParams params = ZeroLogParams.create();
        // These read back fields that addConnectionInfo wrote above, so that call must stay before
        // this step.
        params.put("fb_bandwidth", loggingEvent.getValue("fb_bandwidth"));
        params.put("video_bandwidth", loggingEvent.getValue("video_bandwidth"));
        logTimerEvent(videoId, StringTable.get(AbrState.A01), params);
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, playbackStateSnapshot != null && playbackStateSnapshot.isSponsored(), playerOrigin, playerType, false);
    }

    /**
     * resolveReason gets a null debug reason, so only playReason can supply video_play_reason.
     */
    public final void logVideoPlayedForThreeSeconds(JsonNode trackingCodes, PlayerType playerType, String streamingFormat, String sessionId, int positionMs, int lastStartPositionMs, String videoId, PlayerOrigin playerOrigin, String playReason, String playerVersion, PlaybackStateSnapshot playbackStateSnapshot) {
        String resolveReason = resolveReason(this, null, playReason, "logVideoPlayedForThreeSeconds");
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A0J));
        loggingEvent.putString("streaming_format", streamingFormat);
        loggingEvent.putString("fbvp_session_id", sessionId);
        loggingEvent.putString("player_version", playerVersion);
        loggingEvent.putString("video_play_reason", resolveReason);
        loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
        loggingEvent.putDouble("video_last_start_time_position", lastStartPositionMs / 1000.0f);
        addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
        addVrCastButtonInfo(videoId, loggingEvent);
        addConnectionInfo(loggingEvent);
        logTimerEvent(videoId, StringTable.get(AbrState.A0J), null);
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, playbackStateSnapshot != null && playbackStateSnapshot.isSponsored(), playerOrigin, playerType, false);
    }

    /**
     * Mirrors logVideoStartRequested for a cancelled start and adds battery, CPU temperature,
     * stall and url fields. A non-empty errorDescription replaces debug_reason with "error" and
     * adds the description.
     */
    public final void logVideoStartCancelled(JsonNode trackingCodes, PlayerType playerType, String streamingFormat, String debugReason, int positionMs, String streamType, String videoId, PlayerOrigin playerOrigin, String previousVideoId, String sessionId, String playReason, String playerVersion, StallTracker stallTracker, PlaybackStateSnapshot playbackStateSnapshot, String url, String surfaceState, String surfaceId, long surfaceUpdateTime, int durationMs, boolean liveRewound, LiveTraceRegistry liveTraceRegistry, String errorDescription) {
        Integer state;
        if (isNewVideoStart(this, videoId, positionMs, false)) {
            state = AbrState.A00;
        } else {
            state = AbrState.A01;
        }
        String resolveReason = resolveReason(this, debugReason, playReason, "logVideoStartCancelled");
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A0C));
        loggingEvent.putString("streaming_format", streamingFormat);
        loggingEvent.putString("debug_reason", debugReason);
        loggingEvent.putString("stream_type", streamType);
        loggingEvent.putString("video_chaining_previous_video", previousVideoId);
        loggingEvent.putString("fbvp_session_id", sessionId);
        loggingEvent.putString("state", (1 - state.intValue() != 0 ? "started" : "unpaused"));
        loggingEvent.putString("video_play_reason", resolveReason);
        loggingEvent.putString("player_version", playerVersion);
        loggingEvent.putInt("duration_ms", durationMs);
        loggingEvent.putBoolean("is_live_video_rewound", liveRewound);
        if (!(errorDescription == null || errorDescription.isEmpty())) {
            loggingEvent.putString("debug_reason", "error");
            loggingEvent.putString("error_description", errorDescription);
        }
        addSurfaceInfo(this, loggingEvent, surfaceState, surfaceId, surfaceUpdateTime);
        addBatteryInfo(loggingEvent, this.batteryStateProvider);
        addCpuTemperature(loggingEvent, this.cpuTemperatureEnabled);
        addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
        if (stallTracker != null) {
            addStallInfo(loggingEvent, stallTracker.getStats(), null);
        }
        addConnectionInfo(loggingEvent);
        if (this.urlLoggingEnabled && url != null) {
            loggingEvent.putString("url", url);
        }
        ((ContextualRow) ServiceLocator.get(3, 33017, this.injector)).activeVideos.remove(videoId);
        addAutoplayInfo(loggingEvent, videoId);
        if (liveTraceRegistry != null) {
            addLiveTraceInfo(videoId, loggingEvent, liveTraceRegistry);
        }
        boolean sponsored = false;
        if (playbackStateSnapshot != null && playbackStateSnapshot.isSponsored()) {
            sponsored = true;
        }
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
    }

    /**
     * Writes the skipped id and item index under AnalyticsConstants keys 671 and 670, and always
     * passes sponsored=true to addCommonFieldsAndLog.
     */
    public final void logVideoSkipEvent(JsonNode trackingCodes, String videoId, int itemIndex, PlayerOrigin playerOrigin, PlayerType playerType, int positionMs) {
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A0b));
        loggingEvent.putString(AnalyticsConstants.$const$string(671), videoId);
        loggingEvent.putInt(AnalyticsConstants.$const$string(670), itemIndex);
        loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, true, playerOrigin, playerType, false);
    }

    /**
     * Carries no fields of its own; everything comes from addCommonFieldsAndLog.
     */
    public final void logVideoChainingImpression(JsonNode trackingCodes, String videoId, PlayerOrigin playerOrigin, PlayerType playerType, boolean sponsored) {
        addCommonFieldsAndLog(this, new LoggingEvent("video_chaining_impression"), videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
    }

    /**
     * "NONE" maps to AbrState.A00, "ONLY_CORE_ANALYTICS_EVENTS" to A01 and "ALL" to A0C. Any other
     * name falls back to A00 through the caught IllegalArgumentException. level must be non-null,
     * since only IllegalArgumentException is caught.
     */
    public final void setLoggingLevel(String level) {
        Integer levelValue;
        try {
            if (level.equals("NONE")) {
                levelValue = AbrState.A00;
            } else if (level.equals("ONLY_CORE_ANALYTICS_EVENTS")) {
                levelValue = AbrState.A01;
            } else if (level.equals("ALL")) {
                levelValue = AbrState.A0C;
            } else {
                throw new IllegalArgumentException(level);
            }
            this.loggingLevel = levelValue;
        } catch (IllegalArgumentException e) {
            this.loggingLevel = AbrState.A00;
        }
    }

    /**
     * Goes straight to dispatchEvent, so the event gets no tracking codes or seq_num. playerOrigin
     * must be non-null.
     */
    public final void logViewportRotated(String videoId, PlayerOrigin playerOrigin) {
        LoggingEvent loggingEvent = new LoggingEvent("viewport_rotated");
        loggingEvent.putString("video_id", videoId);
        loggingEvent.putString("player_origin", playerOrigin.origin);
        loggingEvent.putString("player_suborigin", playerOrigin.subOrigin);
        dispatchEvent(this, loggingEvent, false);
    }

    /**
     * Same as logViewportRotated, under the "viewport_zoomed" name.
     */
    public final void logViewportZoomed(String videoId, PlayerOrigin playerOrigin) {
        LoggingEvent loggingEvent = new LoggingEvent("viewport_zoomed");
        loggingEvent.putString("video_id", videoId);
        loggingEvent.putString("player_origin", playerOrigin.origin);
        loggingEvent.putString("player_suborigin", playerOrigin.subOrigin);
        dispatchEvent(this, loggingEvent, false);
    }

    /**
     * Sends the error to the playback logger, then a sampled structured "player_warning" event.
     * errorSource and playbackError must be non-null; logVideoException guarantees this by
     * substituting UNKNOWN values.
     */
    public final void logPlayerWarning(String videoId, ErrorSource errorSource, PlaybackError playbackError, String details) {
        VideoPlaybackLogger videoPlaybackLogger = (VideoPlaybackLogger) ServiceLocator.get(24, 41756, this.injector);
        String errorDomain = errorSource.name();
        videoPlaybackLogger.logError(videoId, errorDomain, details);
        VideoStructuredLogger structuredLogger = (VideoStructuredLogger) ServiceLocator.get(28, 41727, this.injector);
        LoggerEvent loggerEvent = ((AnalyticsLogger5) ServiceLocator.get(0, 34199, structuredLogger.scope)).createEvent("player_warning");
        USLEBaseShape0S0000000 warningEvent = new USLEBaseShape0S0000000(loggerEvent, 718);
        if (((AnalyticsEvent) warningEvent).isSampled()) {
            USLEBaseShape0S0000000 event = warningEvent.setString(videoId, 515);
            ((AnalyticsEvent) event).addString("error_domain", errorDomain);
            event.setString(playbackError.reliabilityLabel.getName(), 390);
            event.setString(details, 119);
            event.setString(VideoStructuredLogger.getSessionName(structuredLogger), 92);
            event.setString((((Boolean) ServiceLocator.get(1, 24931, structuredLogger.scope)).booleanValue() ? DeviceType.TABLET : DeviceType.MOBILE).value, 125);
            if (((BooleanExperimentReader) ServiceLocator.get(2, 9841, structuredLogger.scope)).getBoolean(554, false)) {
                event.setLong(SystemClock.elapsedRealtime(), 17);
            }
            ((AnalyticsEvent) event).log();
        }
    }

    /**
     * Does nothing unless VideoConfig.asyncStallLogging is set. Otherwise the stall is logged
     * later by a task on the executor.
     */
    public final void logPlayerStallAsync(String reason, String videoId, PlayerOrigin playerOrigin, PlaybackStateSnapshot playbackStateSnapshot) {
        ScopeState scope = this.injector;
        if (((VideoConfig) ServiceLocator.get(27, 26525, scope)).asyncStallLogging) {
            ((ScheduledExecutorService) ServiceLocator.get(26, 34288, scope)).execute(new LogPlayerStallTask(this, playbackStateSnapshot, videoId, reason, playerOrigin));
        }
    }

    /**
     * A null player type, origin, play reason or detection category is written as an empty string.
     * playbackError must be non-null.
     */
    public final void logReliabilityDetection(String videoId, boolean detected, PlayerType playerType, PlayerOrigin playerOrigin, PlayReason playReason, PlaybackError playbackError, DetectionCategory detectionCategory, boolean positive, String details) {
        LoggerEvent loggerEvent = ((AnalyticsLogger5) ServiceLocator.get(11, 34199, this.injector)).createEvent("reliability_detection");
        USLEBaseShape0S0000000 event = new USLEBaseShape0S0000000(loggerEvent, 776);
        if (((AnalyticsEvent) event).isSampled()) {
            event.setString(videoId, 515);
            event.setBoolean(detected, 43);
            event.setString(playerType != null ? playerType.value : "", 332);
            event.setString(playerOrigin != null ? playerOrigin.getFullName() : "", 328);
            ((AnalyticsEvent) event).addString("play_reason", playReason != null ? playReason.value : "");
            event.setString(playbackError.reliabilityLabel.getName(), 390);
            ((AnalyticsEvent) event).addString("detection_category", detectionCategory != null ? detectionCategory.value : "");
            ((AnalyticsEvent) event).addBoolean("is_positive", positive);
            ((AnalyticsEvent) event).addString("details", details);
            ((AnalyticsEvent) event).log();
        }
    }

    /**
     * Uses the Android Configuration values: ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE
     * is 2. Anything else, such as undefined, gives "unknown".
     */
    public String getDeviceOrientation() {
        int orientation = ((Context) ServiceLocator.get(10, 41298, this.injector)).getResources().getConfiguration().orientation;
        if (orientation == 1) {
            return "portrait";
        }
        if (orientation == 2) {
            return "landscape";
        }
        return "unknown";
    }

    /**
     * Returns false when both the gate and navigationFlag are set, when moving to INLINE, or when
     * moving to OVERLAY from anything but INLINE. It returns true otherwise, for example INLINE to
     * OVERLAY or any move to FULL_SCREEN.
     */
    public boolean isModalDialog(PlayerType previousPlayerType, PlayerType playerType, boolean navigationFlag, boolean gateEnabled) {
        if (gateEnabled && navigationFlag) {
            return false;
        }
        if (playerType == PlayerType.INLINE || (playerType == PlayerType.OVERLAY && previousPlayerType != PlayerType.INLINE)) {
            return false;
        }
        return true;
    }

    /**
     * False only for CHANNEL to INLINE and INLINE to CHANNEL, so those changes skip the navigation
     * log but still produce the analytics event.
     */
    public boolean shouldLogNavigationEventForPlayerFormatChanged(PlayerType previousPlayerType, PlayerType playerType) {
        return !(previousPlayerType == PlayerType.CHANNEL && playerType == PlayerType.INLINE) && !(previousPlayerType == PlayerType.INLINE && playerType == PlayerType.CHANNEL);
    }

    /**
     * Final gate and router for LoggingEvents. It decides whether to send, adds shared fields,
     * sends through the resolved AnalyticsLogger2, and then notifies listeners. video_id, origin,
     * sub-origin and debug_reason are read back from the event, so callers must have put them
     * first.
     */
    public static void dispatchEvent(VideoLoggingUtils videoLoggingUtils, LoggingEvent loggingEvent, boolean immediate) {
        boolean shouldLog;
        Preconditions.checkNotNull(loggingEvent);
        String videoId = loggingEvent.getValue("video_id");
        String origin = loggingEvent.getValue("player_origin");
        String subOrigin = loggingEvent.getValue("player_suborigin");
        String debugReason = loggingEvent.getValue("debug_reason");
        String eventName = loggingEvent.eventName;
        // for capped origins, only the first events of a video are logged
        if (!Platform.stringIsNullOrEmpty(videoId)) {
            AtomicInteger completionCount = (AtomicInteger) videoLoggingUtils.stallCountCache.get(videoId);
            // No count for the id means no throttling. With a count of 200 or more, every event
            // for the id is dropped, whatever its origin.
            if (completionCount != null) {
                int count = completionCount.intValue();
                if (count < 200) {
                    if (!videoLoggingUtils.isAutoplayOrigin(origin, subOrigin)) {
                        shouldLog = true;
                    } else {
                        // The id is recorded as pending under the set's own lock before the event
                        // is judged.
                        synchronized (videoLoggingUtils.pendingVideoIds) {
                            videoLoggingUtils.pendingVideoIds.add(videoId);
                        }
                        // A non-empty debug reason other than AUTOPLAY always passes. Otherwise
                        // the count must be below streamingDelay, and the name
                        // logVideoCompleteEvent uses is checked against count - 1 because that
                        // method has already advanced the count. With streamingDelay 1, events
                        // pass after the first completion (count 0). A second completion raises
                        // the count to 1 and its own event is checked as 0 and passes, while later
                        // autoplay events are dropped.
                        if (!Platform.stringIsNullOrEmpty(debugReason) && !PlayReason.AUTOPLAY.value.equals(debugReason)
                                || (StringTable.get(AbrState.A15).equals(eventName) ? count - 1 : count) < videoLoggingUtils.streamingDelay) {
                            shouldLog = true;
                        } else {
                            shouldLog = false;
                        }
                    }
                } else {
                    shouldLog = false;
                }
            } else {
                shouldLog = true;
            }
        } else {
            shouldLog = true;
        }
        if (shouldLog) {
            // The device type and the module tag are added to every event that passes the gate.
            DeviceType deviceType = ((Boolean) ServiceLocator.get(23, 24931, videoLoggingUtils.injector)).booleanValue() ? DeviceType.TABLET : DeviceType.MOBILE;
            loggingEvent.putObject(ConstantStrings.$const$string(30), deviceType);
            loggingEvent.putString("pigeon_reserved_keyword_module", "video");
            VideoChainingTracker chainingTracker = (VideoChainingTracker) ServiceLocator.get(4, 26453, videoLoggingUtils.injector);
            String chainingVideoId = loggingEvent.getValue("video_id");
            // Chaining fields are skipped for events without a video id and for names in
            // EXCLUDED_EVENTS. CHANNEL_EVENTS decide whether the event updates the chaining
            // session when the sub-origin is the CHAINING one and the tracker's channel is active;
            // DEFAULT_EVENTS decide in every other case.
            if (chainingVideoId != null && !VideoChainingTracker.EXCLUDED_EVENTS.contains(loggingEvent.eventName)) {
                boolean chainingOrigin;
                if (PlayerOrigin.CHAINING.subOrigin.equals(loggingEvent.getValue("player_suborigin")) && chainingTracker.channelState.isActive()) {
                    chainingOrigin = true;
                } else {
                    chainingOrigin = false;
                }
                Set trackedEvents;
                if (chainingOrigin) {
                    trackedEvents = VideoChainingTracker.CHANNEL_EVENTS;
                } else {
                    trackedEvents = VideoChainingTracker.DEFAULT_EVENTS;
                }
                if (trackedEvents.contains(loggingEvent.eventName)) {
                    VideoChainingTracker.updateSession(chainingTracker, chainingVideoId, loggingEvent);
                }
                boolean inChainingSession = false;
                // The session id is added only when a session exists and this id has a depth
                // level. Names in NO_DEPTH_EVENTS get the session id without the depth.
                if (chainingTracker.sessionId != null && chainingTracker.depthLevels.get(chainingVideoId) != null) {
                    inChainingSession = true;
                }
                if (inChainingSession) {
                    loggingEvent.putString("video_chaining_session_id", chainingTracker.sessionId);
                    if (!VideoChainingTracker.NO_DEPTH_EVENTS.contains(loggingEvent.eventName)) {
                        loggingEvent.putObject("video_chaining_depth_level", chainingTracker.depthLevels.get(chainingVideoId));
                    }
                }
                // A linked id, when the tracker has one for this video, goes under the
                // AnalyticsConstants key 432.
                String linkedId = (String) chainingTracker.linkedIds.get(chainingVideoId);
                if (linkedId != null) {
                    loggingEvent.putString(AnalyticsConstants.$const$string(432), linkedId);
                }
            }
            // A sample weight of 0, or a null decision map, means the event is not sampled.
            VideoInsightSampler sampler = (VideoInsightSampler) ServiceLocator.get(31, 41085, videoLoggingUtils.injector);
            String sampledVideoId = loggingEvent.getValue("video_id");
            int sampleWeight = sampler.sampleWeight;
            boolean sampled = false;
            // each video is sampled once with probability 1/sampleWeight and the decision is cached
            if (sampleWeight != 0) {
                Map sampledVideos = sampler.sampledVideos;
                if (sampledVideos != null) {
                    if (sampledVideos.containsKey(sampledVideoId)) {
                        Boolean cached = (Boolean) sampler.sampledVideos.get(sampledVideoId);
                        if (cached != null) {
                            sampled = cached;
                        }
                    } else {
                        // The decision map is emptied once it holds more than 1000 ids, so a video
                        // decided earlier may be decided afresh afterwards.
                        if (sampler.sampledVideos.size() > 1000) {
                            sampler.sampledVideos.clear();
                        }
                        if (sampler.random.nextInt(sampler.sampleWeight) == 0) {
                            sampler.sampledVideos.put(sampledVideoId, true);
                            sampled = true;
                        } else {
                            sampler.sampledVideos.put(sampledVideoId, false);
                            sampled = false;
                        }
                    }
                }
            }
            if (sampled) {
                AppSessionInfo appSessionInfo = (AppSessionInfo) ServiceLocator.get(4, 9838, sampler.scope);
                // Sampled events get extra data only while the app is not in the background and a
                // network or gps location provider is enabled. A SecurityException or
                // IllegalArgumentException from that check counts as disabled.
                if (appSessionInfo != null && !appSessionInfo.isInBackground()) {
                    boolean locationEnabled = false;
                    try {
                        if (((LocationProvider) ServiceLocator.get(2, 41532, sampler.scope)).locationManager.isProviderEnabled("network")
                                || ((LocationProvider) ServiceLocator.get(2, 41532, sampler.scope)).locationManager.isProviderEnabled("gps")) {
                            locationEnabled = true;
                        }
                    } catch (SecurityException | IllegalArgumentException e) {
                    }
                    if (locationEnabled && VideoInsightSampler.LOGGED_EVENTS.contains(loggingEvent.eventName)) {
                        String randomSessionId;
                        // Each video gets one random UUID session id, kept in a map that is also
                        // emptied past 1000 entries. With no id or no map the value is an empty
                        // string.
                        if (sampledVideoId != null && !sampledVideoId.isEmpty()) {
                            Map sessionIds = sampler.sessionIds;
                            if (sessionIds != null) {
                                if (sessionIds.containsKey(sampledVideoId)) {
                                    randomSessionId = (String) sampler.sessionIds.get(sampledVideoId);
                                } else {
                                    if (sampler.sessionIds.size() > 1000) {
                                        sampler.sessionIds.clear();
                                    }
                                    randomSessionId = UuidGenerator.generate().toString();
                                    sampler.sessionIds.put(sampledVideoId, randomSessionId);
                                }
                            } else {
                                randomSessionId = "";
                            }
                        } else {
                            randomSessionId = "";
                        }
                        loggingEvent.putString("random_session_id", randomSessionId);
                        loggingEvent.putInt("video_insight_sample_weight", sampler.sampleWeight);
                        FbNetworkManager fbNetworkManager = (FbNetworkManager) ServiceLocator.get(3, 41540, sampler.scope);
                        if (fbNetworkManager != null) {
                            loggingEvent.putString("connection_type", fbNetworkManager.getConnectionTypeName());
                        }
                        Map networkInfo = new HashMap();
                        // The Wi-Fi BSSID is added only on a "wifi" connection, with
                        // ACCESS_WIFI_STATE granted and Wi-Fi enabled. A SecurityException or
                        // NullPointerException while reading it leaves it out.
                        if ("wifi".equalsIgnoreCase(((FbNetworkManager) ServiceLocator.get(3, 41540, sampler.scope)).getConnectionTypeName())) {
                            WifiInfoCollector wifiInfoCollector = (WifiInfoCollector) ServiceLocator.get(0, 41523, sampler.scope);
                            PermissionChecker permissionChecker = (PermissionChecker) ServiceLocator.get(1, 33742, wifiInfoCollector.scope);
                            if (permissionChecker != null && permissionChecker.hasPermission("android.permission.ACCESS_WIFI_STATE")
                                    && ((WifiManager) ServiceLocator.get(0, 33898, wifiInfoCollector.scope)).isWifiEnabled()) {
                                try {
                                    networkInfo.put("hardware_address", wifiInfoCollector.wifiInfoSource.getConnectionInfo("WifiDiagnosticsSerializer").getBSSID());
                                } catch (SecurityException | NullPointerException e) {
                                }
                            }
                        }
                        ((NetworkInfoCollector) ServiceLocator.get(1, 41519, sampler.scope)).addNetworkInfo(networkInfo);
                        LoggingEvent.putAll(loggingEvent, networkInfo, false);
                        GeoPoint location = ((LocationProvider) ServiceLocator.get(2, 41532, sampler.scope)).getRecentLocation(600000L);
                        // Latitude and longitude are added only when the provider returns a
                        // location.
                        if (location != null) {
                            loggingEvent.putDouble("device_lat", location.getLatitude());
                            loggingEvent.putDouble("device_long", location.getLongitude());
                        }
                    }
                }
            }
            if (!Platform.stringIsNullOrEmpty(null)) {
                loggingEvent.putString("watch_and_go_session_id", null);
            }
            String searchSessionKey = AnalyticsConstants.$const$string(581);
            // A search session id already on the event takes precedence; otherwise the shared
            // SearchSessionState's id is used. The id and its type label are written only when
            // both an id and a session type exist.
            String searchSessionId = loggingEvent.getValue(searchSessionKey);
            if (Platform.stringIsNullOrEmpty(searchSessionId)) {
                searchSessionId = ((SearchSessionState) ServiceLocator.get(16, 17734, videoLoggingUtils.injector)).sessionId;
            }
            Integer sessionType = ((SearchSessionState) ServiceLocator.get(16, 17734, videoLoggingUtils.injector)).sessionType;
            if (!Platform.stringIsNullOrEmpty(searchSessionId) && sessionType != null) {
                loggingEvent.putString(searchSessionKey, searchSessionId);
                String sessionIdType;
                // A session type equal to AbrState.A01 is mapped to A00 and any other to A01, and
                // the switch picks the type label from that mapped value; unmatched values get
                // "search_typeahead_sid".
                switch (sessionType == AbrState.A01 ? AbrState.A00 : AbrState.A01) {
                    case 1:
                        sessionIdType = "search_results_session_id";
                        break;
                    case 2:
                        sessionIdType = "matched_video_id";
                        break;
                    default:
                        sessionIdType = "search_typeahead_sid";
                        break;
                }
                loggingEvent.putString(AnalyticsConstants.$const$string(582), sessionIdType);
            }
            loggingEvent.getValue("video_time_position");
            String seqNumValue = loggingEvent.getValue("seq_num");
            // A missing or non-numeric seq_num parses as 0, since Integer.parseInt(null) also
            // throws NumberFormatException, so events that were never numbered always pass the
            // cap.
            int seqNum = 0;
            try {
                seqNum = Integer.parseInt(seqNumValue);
            } catch (NumberFormatException e) {
            }
            String eventVideoId = loggingEvent.getValue("video_id");
            // Events of a video whose seq_num is above 1000 are dropped: seq 1000 passes and 1001
            // does not. Events without a video id are never capped.
            if (seqNum <= 1000 || Platform.stringIsNullOrEmpty(eventVideoId)) {
                // Gate 554 adds an elapsed-realtime stamp under the ConstantStrings 478 key before
                // the decorator runs.
                if (videoLoggingUtils.gatekeepers.getBoolean(554, false)) {
                    loggingEvent.putLong(ConstantStrings.$const$string(478), SystemClock.elapsedRealtime());
                }
                ((EventDecorator) ServiceLocator.get(2, 34191, videoLoggingUtils.injector)).decorate(loggingEvent);
                // Live-streaming events that are not immediate go to logLiveEvent when the
                // isStallTrackingEnabled flag is off, and to logEvent when it is on. Immediate
                // live events are tagged upload_this_event_now when that flag is off or the event
                // is sponsored, then sent with logEventImmediately. Non-live events use logEvent
                // or logEventImmediately according to the immediate argument.
                if (Boolean.parseBoolean(loggingEvent.getValue("playback_is_live_streaming"))) {
                    if (!immediate) {
                        if (!videoLoggingUtils.isStallTrackingEnabled()) {
                            ((AnalyticsLogger2) AnalyticsLoggerResolver.resolve((AnalyticsLoggerFactory) ServiceLocator.get(0, 34155, videoLoggingUtils.injector))).logLiveEvent(loggingEvent);
                        } else {
                            ((AnalyticsLogger2) AnalyticsLoggerResolver.resolve((AnalyticsLoggerFactory) ServiceLocator.get(0, 34155, videoLoggingUtils.injector))).logEvent(loggingEvent);
                        }
                    } else {
                        if (!videoLoggingUtils.isStallTrackingEnabled() || loggingEvent.sponsored) {
                            LoggingEvent.getExtras(loggingEvent, true).put("upload_this_event_now", "true");
                        }
                        ((AnalyticsLogger2) AnalyticsLoggerResolver.resolve((AnalyticsLoggerFactory) ServiceLocator.get(0, 34155, videoLoggingUtils.injector))).logEventImmediately(loggingEvent);
                    }
                } else if (!immediate) {
                    ((AnalyticsLogger2) AnalyticsLoggerResolver.resolve((AnalyticsLoggerFactory) ServiceLocator.get(0, 34155, videoLoggingUtils.injector))).logEvent(loggingEvent);
                } else {
                    ((AnalyticsLogger2) AnalyticsLoggerResolver.resolve((AnalyticsLoggerFactory) ServiceLocator.get(0, 34155, videoLoggingUtils.injector))).logEventImmediately(loggingEvent);
                }
                // Listeners run after the event is handed to the logger and see the fully
                // decorated event.
                if (videoLoggingUtils.listenersEnabled) {
                    Set listeners = (Set) ServiceLocator.get(17, 41366, videoLoggingUtils.injector);
                    if (!(listeners == null || listeners.isEmpty())) {
                        for (VideoEventListener listener : (Set<VideoEventListener>) ServiceLocator.get(17, 41366, videoLoggingUtils.injector)) {
                            if (listener != null) {
                                listener.onEvent(loggingEvent);
                            }
                        }
                    }
                }
                String finishedEventName = loggingEvent.eventName;
                // For the paused and completed event names that logVideoPausedEvent and
                // logVideoCompleteEvent use, the played span is video_time_position minus
                // video_last_start_time_position; 42.5 - 30.0 gives 12.5, which is passed to each
                // enabled PlayTimeListener. A missing or unparsable position throws, and the error
                // is caught and soft-warned.
                if (StringTable.get(AbrState.A0Y).equals(finishedEventName) || StringTable.get(AbrState.A15).equals(finishedEventName)) {
                    try {
                        double lastStartPosition = Double.parseDouble(loggingEvent.getValue("video_last_start_time_position"));
                        double playedDuration = Double.parseDouble(loggingEvent.getValue("video_time_position")) - lastStartPosition;
                        Iterator it = ((Set) ServiceLocator.get(20, 41365, videoLoggingUtils.injector)).iterator();
                        while (it.hasNext()) {
                            PlayTimeListener playTimeListener = (PlayTimeListener) it.next();
                            if (playTimeListener.isEnabled()) {
                                playTimeListener.onVideoPlayed(playedDuration, loggingEvent.sponsored, loggingEvent.getValue("player_origin"), loggingEvent.getValue("player"));
                            }
                        }
                    } catch (Exception e) {
                        Logger3.softWarn("VideoLoggingUtils", "Failed to report UIH video play event", e);
                    }
                }
                String timePosition = loggingEvent.getValue("video_time_position");
                // The debug line leaves out pos=[...] when there is no position and the autoplay
                // part when the reasons are "[]".
                if (videoLoggingUtils.debugLoggingEnabled) {
                    String failureReasons = loggingEvent.getValue("autoplay_failure_reasons");
                    Logger3.debugFormatted("VideoLoggingUtils", "VideoEvent: videoId[%s] Event[%s] player[%s] origin[%s] reason[%s] %s%s", loggingEvent.getValue("video_id"), loggingEvent.eventName, loggingEvent.getValue("player"), loggingEvent.getValue("player_origin"), loggingEvent.getValue("debug_reason"), timePosition == null ? "" : StringUtils2.concat(" pos=[", timePosition, "]"), "[]".equals(failureReasons) ? "" : StringUtils2.concat(" ap=", failureReasons));
                }
                Integer level = videoLoggingUtils.loggingLevel;
                if (level != AbrState.A00) {
                    if (level != AbrState.A01 || debugEventNames.contains(loggingEvent.eventName)) {
                        loggingEvent.getValue("video_id");
                        loggingEvent.getValue("video_last_start_time_position");
                        loggingEvent.getValue("video_seek_source_time_position");
                        loggingEvent.getValue("video_play_reason");
                        loggingEvent.getValue("player");
                        loggingEvent.getValue("video_chaining_session_id");
                        loggingEvent.getValue("video_chaining_depth_level");
                        loggingEvent.getValue("player_origin");
                        loggingEvent.getValue("player_suborigin");
                        loggingEvent.getValue("visitation_id");
                        loggingEvent.getValue(ExtraObjectsMethodsForWeb.$const$string(26));
                        loggingEvent.getValue("has_ever_requested_playing");
                        loggingEvent.getValue("network_connected");
                        loggingEvent.getValue("airplane_mode_on");
                        loggingEvent.describe();
                    }
                }
            } else if (seqNum > 1000) {
                return;
            } else {
                videoLoggingUtils.errorReporter.reportEvent("too_many_events", StringFormatUtil.formatStrLocaleSafe("Too many events for same video: (%s)", loggingEvent.describe()));
            }
        }
    }

    /**
     * Builds a sampled structured stall_detail event and returns it without logging, so the caller
     * must log it. It returns null for "GIF:" ids or when the event is not sampled. A null origin
     * falls back to PlayerOrigin.DEFAULT; playerType and playbackStateSnapshot must be non-null.
     */
    public final USLEBaseShape0S0000000 buildStallDetail(PlayerType playerType, String streamingFormat, ParcelableFormat videoFormat, ParcelableFormat audioFormat, int availableQualities, long absolutePositionMs, int lastStartPositionMs, String videoId, PlayerOrigin playerOrigin, String stallSource, PlaybackStateSnapshot playbackStateSnapshot, String stallCause, String url, boolean isPlaying, boolean isPrefetched, long liveEdgePositionMs, long lastVideoFrameTimeMs, long staleManifestCount, long lastManifestRefreshTime, boolean isLowLatency, boolean isCasting, long videoBufferPosition, long audioBufferPosition, float mosScore, String availableBitrates, boolean inPlayStall, String reason) {
        PlayerOrigin origin = playerOrigin;
        VideoStructuredLogger structuredLogger = (VideoStructuredLogger) ServiceLocator.get(28, 41727, this.injector);
        boolean contains = liveVideoIds.contains(videoId);
        if (!(videoId != null && videoId.startsWith("GIF:"))) {
            LoggerEvent loggerEvent = ((AnalyticsLogger5) ServiceLocator.get(0, 34199, structuredLogger.scope)).createEvent("stall_detail");
            USLEBaseShape0S0000000 stallEvent = new USLEBaseShape0S0000000(loggerEvent, 869);
            if (playerOrigin == null) {
                origin = PlayerOrigin.DEFAULT;
            }
            if (((AnalyticsEvent) stallEvent).isSampled()) {
                USLEBaseShape0S0000000 baseEvent = stallEvent.setString(videoId, 515).setString(playerType.value, 325).setString(origin.origin, 328).setString(origin.subOrigin, 330)
                        .setString(String.valueOf(((FbDataConnectionManager) ServiceLocator.get(3, 41568, structuredLogger.scope)).getConnectionQuality()), 116);
                ((AnalyticsEvent) baseEvent).addBoolean("is_network_connected", ((FbNetworkManager) ServiceLocator.get(5, 41540, structuredLogger.scope)).isConnected());
                ((AnalyticsEvent) baseEvent).addBoolean("in_play_stall", inPlayStall);
                // Here the cast to long applies before multiplying, so 1500.7 kbps gives 1500 *
                // 1000 = 1500000, whereas addConnectionInfo multiplies first and gets 1500700.
                USLEBaseShape0S0000000 event = baseEvent.setBoolean(playbackStateSnapshot.isLive(), 67).setBoolean(isPlaying, 61)
                        .setLong((long) ((FbDataConnectionManager) ServiceLocator.get(3, 41568, structuredLogger.scope)).getBandwidthKbps() * 1000L, 21);
                ((AnalyticsEvent) event).addString("streaming_format", streamingFormat);
                event.setString(stallCause, 448);
                ((AnalyticsEvent) event).addDouble("absolute_video_time_position", absolutePositionMs / 1000.0);
                ((AnalyticsEvent) event).addDouble("video_last_start_time_position", lastStartPositionMs / 1000.0);
                event.setString(stallSource, 517);
                event.setBoolean(isPrefetched, 34);
                ((AnalyticsEvent) event).addLong("live_edge_position_ms", liveEdgePositionMs);
                ((AnalyticsEvent) event).addLong("live_manifest_last_video_frame_time_ms", lastVideoFrameTimeMs);
                ((AnalyticsEvent) event).addLong("live_stale_manifest_count", staleManifestCount);
                event.setBoolean(isLowLatency, 75);
                event.setString((((Boolean) ServiceLocator.get(1, 24931, structuredLogger.scope)).booleanValue() ? DeviceType.TABLET : DeviceType.MOBILE).value, 125);
                // Available and total memory come from MemoryStats and go under the
                // ConstantStrings keys 164 and 163.
                Long availableMemory = (long) ((MemoryStats) ServiceLocator.get(6, 9234, structuredLogger.scope)).getAvailableMb();
                ((AnalyticsEvent) event).addLong(ConstantStrings.$const$string(164), availableMemory);
                Long totalMemory = (long) ((MemoryStats) ServiceLocator.get(6, 9234, structuredLogger.scope)).getTotalMb();
                ((AnalyticsEvent) event).addLong(ConstantStrings.$const$string(163), totalMemory);
                event.setString(reason, 119);
                event.setBoolean(isCasting, 44);
                // Further down, the manifest refresh age is 0 when the refresh time is 0 and
                // otherwise elapsed realtime minus that time, so a time of 47000 read at 50000
                // gives 3000.
                event.setBoolean(playbackStateSnapshot.isSponsored(), 74);
                ((AnalyticsEvent) event).addLong("video_buffer_position", videoBufferPosition);
                ((AnalyticsEvent) event).addLong("audio_buffer_position", audioBufferPosition);
                ((AnalyticsEvent) event).addLong("time_ms_since_last_manifest_refresh", lastManifestRefreshTime != 0L ? SystemClock.elapsedRealtime() - lastManifestRefreshTime : 0L);
                ((AnalyticsEvent) event).addDouble("mos_score", (double) mosScore);
                ((AnalyticsEvent) event).addString("available_video_bitrates", availableBitrates);
                event.setBoolean(playbackStateSnapshot.isLiveStreaming(), 68);
                event.setBoolean(playbackStateSnapshot.isPremiere(), 54);
                event.setBoolean(playbackStateSnapshot.needsCompanionEvent(), 57);
                event.setBoolean(contains, 12);
                if (playbackStateSnapshot.getProjection() != null) {
                    event.setString(playbackStateSnapshot.getProjection().toString(), 358);
                }
                if (playbackStateSnapshot.getSourceType() != null) {
                    event.setString(playbackStateSnapshot.getSourceType().toString(), 29);
                }
                int storyPosition = playbackStateSnapshot.getStoryPosition();
                if (storyPosition != -1) {
                    ((AnalyticsEvent) event).addLong("story_position", (long) storyPosition);
                }
                event.setString(String.valueOf(((FbDataConnectionManager) ServiceLocator.get(3, 41568, structuredLogger.scope)).getConnectionClass()), 117);
                event.setLong((long) ((FbDataConnectionManager) ServiceLocator.get(3, 41568, structuredLogger.scope)).getLatencyMs(), 22);
                event.setLong(((VideoPerformanceTracker) ServiceLocator.get(4, 41726, structuredLogger.scope)).throughputTracker.getBandwidth(), 51);
                // The url is written when gate 427 is on in the structured logger's reader and a
                // url was given, independent of urlLoggingEnabled.
                if (((BooleanExperimentReader) ServiceLocator.get(2, 9841, structuredLogger.scope)).getBoolean(427, false) && url != null) {
                    event.setString(url, 507);
                }
                ((AnalyticsEvent) event).addLong("available_qualities", (long) availableQualities);
                ((AnalyticsEvent) event).addBoolean("is_abr_enabled", availableQualities > 1);
                // Format fields, and even the audio representation id, are written only when a
                // video format is present.
                if (videoFormat != null) {
                    ((AnalyticsEvent) event).addString("representation_id", videoFormat.id);
                    event.setString(videoFormat.codecs, 76);
                    ((AnalyticsEvent) event).addLong("video_width", (long) videoFormat.width);
                    ((AnalyticsEvent) event).addLong("video_height", (long) videoFormat.height);
                    ((AnalyticsEvent) event).addLong("bitrate", (long) videoFormat.bitrate);
                    event.setString(videoFormat.fbQualityLabel, 369);
                    event.setString(videoFormat.codecs, 76);
                    ((AnalyticsEvent) event).addString("mime", videoFormat.mimeType);
                    ((AnalyticsEvent) event).addString("audio_representation_id", audioFormat != null ? audioFormat.id : null);
                }
                return event;
            }
        }
        return null;
    }

    /**
     * Logs only when videoFormat is non-null and streamingFormat matches one of two
     * StreamingFormatMapper names. The format mapped from AbrState.A0C forces immediate sending
     * and marks the event live streaming, which routes it through the live branch of
     * dispatchEvent. streamingFormat and eventSource must be non-null.
     */
    public final void logRepresentationChange(VideoPlayerParams videoPlayerParams, PlayerType playerType, String streamingFormat, int availableQualities, int availableAudioQualities, String videoId, int positionMs, int lastStartPositionMs, PlayerOrigin playerOrigin, String playReason, ParcelableFormat videoFormat, ParcelableFormat nextFormat, ParcelableFormat audioFormat, Integer eventSource, boolean immediate, String url, String surfaceState, String surfaceId, long surfaceUpdateTime, int playerWidth, int playerHeight, boolean templatedManifest, boolean fbms) {
        if (videoFormat != null) {
            if (streamingFormat.equals(StreamingFormatMapper.getName(AbrState.A01)) || streamingFormat.equals(StreamingFormatMapper.getName(AbrState.A0C))) {
                if (streamingFormat.equals(StreamingFormatMapper.getName(AbrState.A0C))) {
                    immediate = true;
                }
                String eventName = StringTable.get(AbrState.A0I);
                LoggingEvent loggingEvent = new LoggingEvent(eventName);
                loggingEvent.putString("streaming_format", streamingFormat);
                loggingEvent.putString("video_play_reason", resolveReason(this, null, playReason, eventName));
                loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
                loggingEvent.putDouble("video_last_start_time_position", lastStartPositionMs / 1000.0f);
                String source;
                // Event source 1 gives "paused", 2 gives "completed", and any other value gives
                // "stream_switch".
                switch (eventSource.intValue()) {
                    case 1:
                        source = "paused";
                        break;
                    case 2:
                        source = "completed";
                        break;
                    default:
                        source = "stream_switch";
                        break;
                }
                loggingEvent.putString("representation_event_source", source);
                loggingEvent.putInt("video_player_width", playerWidth);
                loggingEvent.putInt("video_player_height", playerHeight);
                loggingEvent.putBoolean("is_templated_manifest", templatedManifest);
                loggingEvent.putBoolean("is_fbms", fbms);
                if (streamingFormat.equals(StreamingFormatMapper.getName(AbrState.A0C))) {
                    loggingEvent.putBoolean("playback_is_live_streaming", true);
                }
                // In event-logger mode, a SWITCH record is written for REPRESENTATION_TRACKED
                // origins. Otherwise the next representation id and the video id are queued only
                // if the history has subscribers or watchers. Each queue is held to 50 entries by
                // polling the oldest before adding, so the 51st add evicts the first.
                if (nextFormat != null) {
                    RepresentationTracker representationTracker = (RepresentationTracker) ServiceLocator.get(19, 26683, this.injector);
                    String nextId = nextFormat.id;
                    if (representationTracker.config.isEnabled()) {
                        if (representationTracker.config.useEventLogger()) {
                            RepresentationLogger representationLogger = (RepresentationLogger) ServiceLocator.get(2, 26685, representationTracker.scope);
                            if (PlayerOrigin.REPRESENTATION_TRACKED.equals(playerOrigin)) {
                                RepresentationLogger.record(representationLogger, RepresentationEventType.SWITCH, nextId, videoId);
                            }
                        } else {
                            RepresentationHistory history = (RepresentationHistory) ServiceLocator.get(1, 26684, representationTracker.scope);
                            if (PlayerOrigin.REPRESENTATION_TRACKED.equals(playerOrigin) && (!history.subscribers.isEmpty() || !history.watchers.isEmpty())) {
                                if (history.representationIds.size() >= 50) {
                                    history.representationIds.poll();
                                }
                                history.representationIds.add(nextId);
                                if (history.videoIds.size() >= 50) {
                                    history.videoIds.poll();
                                }
                                history.videoIds.add(videoId);
                            }
                        }
                    }
                    loggingEvent.putString("next_representation_id", nextFormat.id);
                    loggingEvent.putBoolean("protected_representation", nextFormat.fbIsProtectedContent);
                }
                addQualityInfo(loggingEvent, videoFormat, audioFormat, availableQualities, availableAudioQualities);
                addSurfaceInfo(this, loggingEvent, surfaceState, surfaceId, surfaceUpdateTime);
                addConnectionInfo(loggingEvent);
                if (this.urlLoggingEnabled && url != null) {
                    loggingEvent.putString("url", url);
                }
                addPlaybackStateInfo(loggingEvent, videoPlayerParams, videoId);
                // videoPlayerParams must be non-null, since it supplies the snapshot, the tracking
                // codes and the sponsored flag.
                addCommonFieldsAndLog(this, loggingEvent, videoId, videoPlayerParams.trackingCodes, videoPlayerParams.isSponsored, playerOrigin, playerType, immediate);
            }
        }
    }

    /**
     * Calling isNewVideoStart with remember true is what marks an id as started. The first call
     * for an id logs the AbrState.A0N event with a timer action, onVideoStarted and an optional
     * companion event. Later calls log the AbrState.A0j event instead. channelInfo must be
     * non-null in both branches.
     */
    public final void logVideoStartEvent(JsonNode trackingCodes, PlayerType playerType, String streamingFormat, int availableQualities, int availableAudioQualities, ParcelableFormat videoFormat, ParcelableFormat audioFormat, String debugReason, int positionMs, String streamType, String videoId, PlayerOrigin playerOrigin, String previousVideoId, String sessionId, String playReason, String playerVersion, ChannelInfo channelInfo, StallTracker stallTracker, PlaybackStateSnapshot playbackStateSnapshot, String surfaceState, String surfaceId, long surfaceUpdateTime, boolean autoAdvanced, ViewabilityInfo viewabilityInfo, boolean templatedManifest, boolean fbms, int durationMs, boolean liveRewound, LiveTraceRegistry liveTraceRegistry, String manifestIdentifier) {
        LoggingEvent loggingEvent;
        boolean sponsored;
        if (isNewVideoStart(this, videoId, positionMs, true)) {
            String resolveReason = resolveReason(this, debugReason, playReason, "logVideoStartEvent");
            String playerTypeValue = null;
            if (playerType != null) {
                playerTypeValue = playerType.value;
            }
            loggingEvent = new LoggingEvent(StringTable.get(AbrState.A0N));
            loggingEvent.putString("streaming_format", streamingFormat);
            loggingEvent.putString("debug_reason", debugReason);
            // The position in seconds is kept for the companion event, so both events report the
            // same value.
            double timePosition = positionMs / 1000.0f;
            loggingEvent.putDouble("video_time_position", timePosition);
            loggingEvent.putString("stream_type", streamType);
            loggingEvent.putString("video_chaining_previous_video", previousVideoId);
            loggingEvent.putString("fbvp_session_id", sessionId);
            loggingEvent.putString("video_play_reason", resolveReason);
            loggingEvent.putString("channel_eligibility", channelInfo.eligibility);
            loggingEvent.putString("player_version", playerVersion);
            // current_volume is the music-stream volume as a percentage from getVolumePercent.
            loggingEvent.putInt("current_volume", getVolumePercent(this));
            loggingEvent.putBoolean("is_templated_manifest", templatedManifest);
            loggingEvent.putBoolean("is_fbms", fbms);
            loggingEvent.putInt("duration_ms", durationMs);
            loggingEvent.putBoolean("is_live_video_rewound", liveRewound);
            loggingEvent.putString("fb_manifest_identifier", manifestIdentifier);
            if (autoAdvanced) {
                loggingEvent.putBoolean("is_auto_advanced", true);
            }
            logTimerEvent(videoId, StringTable.get(AbrState.A0N), null);
            addQualityInfo(loggingEvent, videoFormat, audioFormat, availableQualities, availableAudioQualities);
            addSurfaceInfo(this, loggingEvent, surfaceState, surfaceId, surfaceUpdateTime);
            addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
            addVrCastButtonInfo(videoId, loggingEvent);
            if (stallTracker != null) {
                addStallInfo(loggingEvent, stallTracker.getStats(), null);
            }
            addConnectionInfo(loggingEvent);
            addHeadsetState(loggingEvent, (HeadsetMonitor) ServiceLocator.get(12, 33598, this.injector));
            addViewabilityInfo(loggingEvent, viewabilityInfo);
            ((ContextualRow) ServiceLocator.get(3, 33017, this.injector)).onVideoStarted(videoId, debugReason, playerTypeValue, resolveReason);
            addAutoplayInfo(loggingEvent, videoId);
            if (liveTraceRegistry != null) {
                addLiveTraceInfo(videoId, loggingEvent, liveTraceRegistry);
            }
            // The companion event is dispatched before the main start event, with the same
            // tracking codes and origin.
            if (playbackStateSnapshot != null && playbackStateSnapshot.needsCompanionEvent()) {
                LoggingEvent companionEvent = new LoggingEvent(StringTable.get(AbrState.A0Q));
                companionEvent.putString("debug_reason", debugReason);
                companionEvent.putDouble("video_time_position", timePosition);
                addPlaybackStateInfo(companionEvent, playbackStateSnapshot, videoId);
                addCommonFieldsAndLog(this, companionEvent, videoId, trackingCodes, playbackStateSnapshot.isSponsored(), playerOrigin, playerType, false);
            }
            if (playbackStateSnapshot != null) {
                sponsored = false;
                if (playbackStateSnapshot.isSponsored()) {
                    sponsored = true;
                }
                addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
                return;
            }
            sponsored = false;
        } else {
            String playerTypeValue = null;
            if (playerType != null) {
                playerTypeValue = playerType.value;
            }
            loggingEvent = new LoggingEvent(StringTable.get(AbrState.A0j));
            loggingEvent.putString("streaming_format", streamingFormat);
            loggingEvent.putString("stream_type", streamType);
            loggingEvent.putString("fbvp_session_id", sessionId);
            loggingEvent.putString("debug_reason", debugReason);
            loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
            // resolveReason is given "logVideoUnPausedEvent" as its caller for any report it
            // sends.
            loggingEvent.putString("video_play_reason", resolveReason(this, debugReason, playReason, "logVideoUnPausedEvent"));
            loggingEvent.putString("channel_eligibility", channelInfo.eligibility);
            loggingEvent.putString("player_version", playerVersion);
            loggingEvent.putInt("current_volume", getVolumePercent(this));
            loggingEvent.putBoolean("is_templated_manifest", templatedManifest);
            loggingEvent.putBoolean("is_fbms", fbms);
            loggingEvent.putInt("duration_ms", durationMs);
            loggingEvent.putBoolean("is_live_video_rewound", liveRewound);
            addQualityInfo(loggingEvent, videoFormat, audioFormat, availableQualities, availableAudioQualities);
            addSurfaceInfo(this, loggingEvent, surfaceState, surfaceId, surfaceUpdateTime);
            if (stallTracker != null) {
                addStallInfo(loggingEvent, stallTracker.getStats(), null);
            }
            addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
            addConnectionInfo(loggingEvent);
            addHeadsetState(loggingEvent, (HeadsetMonitor) ServiceLocator.get(12, 33598, this.injector));
            addViewabilityInfo(loggingEvent, viewabilityInfo);
            if (liveTraceRegistry != null) {
                addLiveTraceInfo(videoId, loggingEvent, liveTraceRegistry);
            }
            logTimerEvent(videoId, StringTable.get(AbrState.A0j), null);
            ((ContextualRow) ServiceLocator.get(3, 33017, this.injector)).onVideoStarted(videoId, debugReason, playerTypeValue, playReason);
            if (playbackStateSnapshot != null) {
                sponsored = false;
                if (playbackStateSnapshot.isSponsored()) {
                    sponsored = true;
                }
                addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
                return;
            }
            sponsored = false;
        }
        // Reached only when the snapshot is null, so the event is logged as not sponsored.
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
    }

    /**
     * Returns without logging unless the id is in ContextualRow.activeVideos. Besides the event,
     * it advances the completion count that dispatchEvent throttles on, records a timer action
     * with stall_time, ends the funnel for numeric ids and calls onVideoFinished.
     */
    public final void logVideoCompleteEvent(JsonNode trackingCodes, PlayerType playerType, String streamingFormat, ParcelableFormat videoFormat, ParcelableFormat audioFormat, int availableQualities, int availableAudioQualities, int positionMs, int lastStartPositionMs, String videoId, PlayerOrigin playerOrigin, String sessionId, String playReason, String playerVersion, StallTracker stallTracker, StallSummary stallSummary, PlaybackStateSnapshot playbackStateSnapshot, String streamType, String url, String surfaceState, String surfaceId, long surfaceUpdateTime, int playerWidth, int playerHeight, ViewabilityInfo viewabilityInfo, boolean countCompletion, boolean templatedManifest, boolean fbms, boolean liveRewound, String displayedFrames, int droppedFrames, int renderedFrames) {
        if (!((ContextualRow) ServiceLocator.get(3, 33017, this.injector)).activeVideos.containsKey(videoId)) {
            return;
        }
        LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A15));
        loggingEvent.putString("streaming_format", streamingFormat);
        loggingEvent.putString("fbvp_session_id", sessionId);
        loggingEvent.putString("stream_type", streamType);
        loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
        loggingEvent.putDouble("video_last_start_time_position", lastStartPositionMs / 1000.0f);
        loggingEvent.putString("video_play_reason", resolveReason(this, null, playReason, "logVideoCompleteEvent"));
        loggingEvent.putString("player_version", playerVersion);
        loggingEvent.putInt("video_player_width", playerWidth);
        loggingEvent.putInt("video_player_height", playerHeight);
        loggingEvent.putBoolean("is_templated_manifest", templatedManifest);
        loggingEvent.putBoolean("is_fbms", fbms);
        loggingEvent.putBoolean("is_live_video_rewound", liveRewound);
        loggingEvent.putInt("dropped_frame_count", droppedFrames);
        // The total is dropped plus rendered frames, so 3 dropped and 297 rendered give 300.
        loggingEvent.putInt("total_frame_count", droppedFrames + renderedFrames);
        addSurfaceInfo(this, loggingEvent, surfaceState, surfaceId, surfaceUpdateTime);
        addQualityInfo(loggingEvent, videoFormat, audioFormat, availableQualities, availableAudioQualities);
        addBatteryInfo(loggingEvent, this.batteryStateProvider);
        addCpuTemperature(loggingEvent, this.cpuTemperatureEnabled);
        addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
        // Detailed stats from the tracker win over the summary; with no tracker the summary alone
        // is used.
        addStallInfo(loggingEvent, stallTracker != null ? stallTracker.getStats() : null, stallSummary);
        addConnectionInfo(loggingEvent);
        if (this.urlLoggingEnabled && url != null) {
            loggingEvent.putString("url", url);
        }
        addViewabilityInfo(loggingEvent, viewabilityInfo);
        if (displayedFrames != null) {
            loggingEvent.putString("displayed_frames", displayedFrames);
        }
        // Counting needs countCompletion and a non-null id. The first completion stores 0 and
        // later ones add 1 while the count is below 200, so the third completion leaves 2 and the
        // count stops at 200, where dispatchEvent drops every event for the id.
        if (countCompletion && videoId != null) {
            AtomicInteger completionCount = (AtomicInteger) this.stallCountCache.get(videoId);
            if (completionCount == null) {
                this.stallCountCache.put(videoId, new AtomicInteger(0));
            } else if (completionCount.intValue() < 200) {
                completionCount.getAndIncrement();
                completionCount.intValue();
            }
        }
        ZeroLogParams params = ZeroLogParams.create();
        // stall_time is read back from what addStallInfo wrote above, so that call must come
        // first.
        params.put("stall_time", loggingEvent.getValue("stall_time"));
        logTimerEvent(videoId, StringTable.get(AbrState.A15), params);
        long id = 0;
        // The funnel ends only for ids that parse to a non-zero long; a parse failure leaves id at
        // 0.
        try {
            id = Long.parseLong(videoId);
        } catch (NumberFormatException e) {
        }
        if (id != 0) {
            ((FeedPrefetchTracker) ServiceLocator.get(30, 41737, this.injector)).endFunnel(FunnelEvents.VIDEO_PLAYBACK_FUNNEL, id);
        }
        ((ContextualRow) ServiceLocator.get(3, 33017, this.injector)).onVideoFinished(videoId);
        boolean sponsored = false;
        if (playbackStateSnapshot != null && playbackStateSnapshot.isSponsored()) {
            sponsored = true;
        }
        addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, sponsored, playerOrigin, playerType, false);
    }

    /**
     * A debug reason equal to IGNORED_PAUSE skips everything, including the timer action and
     * onVideoFinished. playerOrigin must be non-null.
     */
    public final void logVideoPausedEvent(JsonNode trackingCodes, PlayerType playerType, String streamingFormat, ParcelableFormat videoFormat, ParcelableFormat audioFormat, int availableQualities, int availableAudioQualities, String debugReason, int positionMs, int lastStartPositionMs, String videoId, PlayerOrigin playerOrigin, String playReason, String playerVersion, StallStats stallStats, StallSummary stallSummary, PlaybackStateSnapshot playbackStateSnapshot, String streamType, String url, String surfaceState, String surfaceId, long surfaceUpdateTime, int playerWidth, int playerHeight, long eventTime, ViewabilityInfo viewabilityInfo, boolean templatedManifest, boolean fbms, long blackscreenDurationMs, boolean liveRewound, String errorDescription, String displayedFrames, int droppedFrames, int renderedFrames) {
        if (debugReason == null || !debugReason.equals(PlayReason.IGNORED_PAUSE.value)) {
            // A RESET_PAUSE from the capped origin clears the id's completion count and its
            // pending mark. dispatchEvent then stops throttling that video until a completion is
            // counted again.
            if (isAutoplayOrigin(playerOrigin.origin, playerOrigin.subOrigin) && !Platform.stringIsNullOrEmpty(videoId) && PlayReason.RESET_PAUSE.value.equals(debugReason)) {
                this.stallCountCache.remove(videoId);
                synchronized (this.pendingVideoIds) {
                    this.pendingVideoIds.remove(videoId);
                }
            }
            LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A0Y));
            loggingEvent.putString("streaming_format", streamingFormat);
            loggingEvent.putString("stream_type", streamType);
            loggingEvent.putString("debug_reason", debugReason);
            loggingEvent.putDouble("video_time_position", positionMs / 1000.0f);
            loggingEvent.putDouble("video_last_start_time_position", lastStartPositionMs / 1000.0f);
            loggingEvent.putString("video_play_reason", resolveReason(this, debugReason, playReason, "logVideoPausedEvent"));
            loggingEvent.putString("player_version", playerVersion);
            loggingEvent.putInt("video_player_width", playerWidth);
            loggingEvent.putInt("video_player_height", playerHeight);
            loggingEvent.putBoolean("is_templated_manifest", templatedManifest);
            loggingEvent.putBoolean("is_fbms", fbms);
            loggingEvent.putLong("blackscreen_duration_ms", blackscreenDurationMs);
            loggingEvent.putBoolean("is_live_video_rewound", liveRewound);
            loggingEvent.putInt("dropped_frame_count", droppedFrames);
            loggingEvent.putInt("total_frame_count", droppedFrames + renderedFrames);
            // A non-empty errorDescription replaces the debug reason written above with "error"
            // and adds the description.
            if (!(errorDescription == null || errorDescription.isEmpty())) {
                loggingEvent.putString("debug_reason", "error");
                loggingEvent.putString("error_description", errorDescription);
            }
            addQualityInfo(loggingEvent, videoFormat, audioFormat, availableQualities, availableAudioQualities);
            addBatteryInfo(loggingEvent, this.batteryStateProvider);
            addCpuTemperature(loggingEvent, this.cpuTemperatureEnabled);
            addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
            addStallInfo(loggingEvent, stallStats, stallSummary);
            addConnectionInfo(loggingEvent);
            if (this.urlLoggingEnabled && url != null) {
                loggingEvent.putString("url", url);
            }
            // Property bag params are merged here for PROPERTY_BAG_PAUSE pauses;
            // addCommonFieldsAndLog merges them again for every event.
            if (PlayReason.PROPERTY_BAG_PAUSE.value.equals(debugReason)) {
                addPropertyBagInfo(loggingEvent, videoId);
            }
            addViewabilityInfo(loggingEvent, viewabilityInfo);
            if (displayedFrames != null) {
                loggingEvent.putString("displayed_frames", displayedFrames);
            }
            ZeroLogParams params = ZeroLogParams.create();
            // stall_time is read back after addStallInfo, so the order of these steps matters.
            params.put("stall_time", loggingEvent.getValue("stall_time"));
            logTimerEvent(videoId, StringTable.get(AbrState.A0Y), params);
            // An eventTime of -1 keeps the event's own time; any other value replaces it.
            if (eventTime != -1) {
                loggingEvent.eventTime = eventTime;
            }
            ((ContextualRow) ServiceLocator.get(3, 33017, this.injector)).onVideoFinished(videoId);
            addSurfaceInfo(this, loggingEvent, surfaceState, surfaceId, surfaceUpdateTime);
            addCommonFieldsAndLog(this, loggingEvent, videoId, trackingCodes, playbackStateSnapshot != null && playbackStateSnapshot.isSponsored(), playerOrigin, playerType, false);
        }
    }

    /**
     * Logs a full exception event when error logging is off or playback was ever requested.
     * Otherwise, with the gate on and play never requested, it only sends a player warning,
     * substituting UNKNOWN for an absent error source or error.
     */
    public final void logVideoException(String reason, PlayerType playerType, String videoId, VideoDataSource videoDataSource, String playReason, PlayerOrigin playerOrigin, Optional errorSource, Optional playbackError, String playerVersion, PlaybackStateSnapshot playbackStateSnapshot, boolean hasEverRequestedPlaying, Exception exception, String exceptionDetails) {
        if (!this.errorLoggingEnabled || hasEverRequestedPlaying) {
            // The warning always goes to the device log, with the exception's stack when one is
            // given.
            Object[] logArgs = {"reason", reason};
            if (exception == null) {
                Logger3.warnFormatted("VideoLoggingUtils", "%s: %s", logArgs);
            } else {
                Logger3.warnFormattedWithThrowable("VideoLoggingUtils", exception, "%s: %s", logArgs);
            }
            String playerTypeValue = null;
            if (playerType != null) {
                playerTypeValue = playerType.value;
            }
            String dataSourceUri = (videoDataSource == null || videoDataSource.A03 == null) ? null : videoDataSource.A03.toString();
            VideoPlaybackLogger videoPlaybackLogger = (VideoPlaybackLogger) ServiceLocator.get(24, 41756, this.injector);
            String errorCode = null;
            String errorDomain = null;
            if (errorSource.isPresent()) {
                errorDomain = ((ErrorSource) errorSource.get()).value;
            }
            if (playbackError.isPresent()) {
                errorCode = String.valueOf(((PlaybackError) playbackError.get()).reliabilityLabel.getName());
            }
            // The performance marker is written when the playback logger wants logging or the
            // feature gate is on, and an id is present; it is started and ended straight away
            // around the annotations.
            if ((VideoPlaybackLogger.shouldLog(videoPlaybackLogger) || PlaybackFeatureGate.isEnabled()) && videoId != null) {
                int hashCode = videoId.hashCode();
                videoPlaybackLogger.mQuickPerformanceLogger.markerStart(1900578, hashCode);
                HashMap annotations = new HashMap();
                annotations.put("state", PlayerStateMapper.getName(AbrState.A03));
                annotations.put("time_ms", Long.toString(SystemClock.elapsedRealtime()));
                annotations.put("video_id", videoId);
                annotations.put("player_id", "0");
                if (playerVersion != null) {
                    annotations.put("play_version", playerVersion);
                }
                if (errorDomain != null) {
                    annotations.put("error_domain", errorDomain);
                }
                if (errorCode != null) {
                    annotations.put("error_code", errorCode);
                }
                if (reason != null) {
                    annotations.put("error_details", reason);
                }
                if (playerOrigin != null) {
                    annotations.put("player_origin", playerOrigin.getFullName());
                }
                if (playerType != null) {
                    annotations.put("player_type", playerType.toString());
                }
                VideoPlaybackLogger.annotateMarker(videoPlaybackLogger, 1900578, hashCode, annotations);
                videoPlaybackLogger.mQuickPerformanceLogger.markerEnd(1900578, hashCode, (short) 2);
                VideoPlaybackLogger.finishTracing(videoPlaybackLogger, (short) 2);
            }
            LoggingEvent loggingEvent = new LoggingEvent(StringTable.get(AbrState.A07));
            loggingEvent.putString("reason", reason);
            loggingEvent.putString("player", playerTypeValue);
            loggingEvent.putString("video_id", videoId);
            loggingEvent.putString("url", dataSourceUri);
            loggingEvent.putString("video_play_reason", resolveReason(this, null, playReason, "logVideoException"));
            // Device build fields come from android.os.Build and are the same for every event on a
            // device.
            loggingEvent.putString("product", Build.PRODUCT);
            loggingEvent.putString("device", Build.DEVICE);
            loggingEvent.putString("board", Build.BOARD);
            loggingEvent.putString("manufacturer", Build.MANUFACTURER);
            loggingEvent.putString("brand", Build.BRAND);
            loggingEvent.putString("model", Build.MODEL);
            loggingEvent.putString("player_version", playerVersion);
            if (errorSource.isPresent()) {
                loggingEvent.putString("error_domain", ((ErrorSource) errorSource.get()).value);
            }
            if (playbackError.isPresent()) {
                loggingEvent.putInt("error_code", ((PlaybackError) playbackError.get()).errorCode);
                loggingEvent.putString("reliability_label", ((PlaybackError) playbackError.get()).reliabilityLabel.getName());
            }
            // With the gate on, whether playback was requested, network connectivity and airplane
            // mode are added.
            if (this.errorLoggingEnabled) {
                loggingEvent.putBoolean("has_ever_requested_playing", hasEverRequestedPlaying);
                loggingEvent.putBoolean("network_connected", ((FbNetworkManager) ServiceLocator.get(8, 41540, this.injector)).isConnected());
                loggingEvent.putBoolean("airplane_mode_on", FbNetworkManager.isAirplaneModeOn((Context) ServiceLocator.get(10, 41298, this.injector)));
            }
            // Explicit exceptionDetails win over the exception's stack trace; with neither, the
            // field is left out.
            String exceptionKey = StringConstants.$const$string(33);
            if (exceptionDetails != null) {
                loggingEvent.putString(exceptionKey, exceptionDetails);
            } else if (exception != null) {
                loggingEvent.putString(exceptionKey, Log.getStackTraceString(exception));
            }
            addPlaybackStateInfo(loggingEvent, playbackStateSnapshot, videoId);
            if (playerOrigin != null) {
                loggingEvent.putString("player_origin", playerOrigin.origin);
                loggingEvent.putString("player_suborigin", playerOrigin.subOrigin);
            }
            // Goes straight to dispatchEvent, so this event gets no tracking codes, seq_num or
            // other shared fields from addCommonFieldsAndLog.
            dispatchEvent(this, loggingEvent, false);
            return;
        }
        // Reached only when the gate is on and playback was never requested; absent Optionals
        // become ErrorSource.UNKNOWN and PlaybackError.UNKNOWN.
        logPlayerWarning(videoId, errorSource.isPresent() ? (ErrorSource) errorSource.get() : ErrorSource.UNKNOWN, playbackError.isPresent() ? (PlaybackError) playbackError.get() : PlaybackError.UNKNOWN, reason);
    }
}
