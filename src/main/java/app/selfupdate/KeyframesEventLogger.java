/*
 * Logs the stages of one keyframes playback session to a funnel, stamping each event with asset
 * and session details and with elapsed times since earlier events it depends on. logEvent stores
 * each event's time in a shared map, then looks up prerequisites in a static table to compute
 * those times, so the times are only meaningful when events are logged in order. play_started and
 * play_ended also open and close a performance marker and a trace section keyed by the session.
 */
package app.selfupdate;

import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.debug.tracer.Tracer;
import com.facebook.funnellogger.FunnelLoggerImpl;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class KeyframesEventLogger {
    /**
     * Maps an event name to the events it is timed against; play_ended, for example, gets one
     * elapsed value for session_started and one for play_started.
     */
    private static final ImmutableMap prerequisiteEvents;
    public final String assetName;
    public final String assetSource;
    public final int assetIndex;
    public final FbDataConnectionManager connectionManager;
    public final FeedPrefetchTracker funnelLogger;
    public final String keyframesVersion;
    private final Clock2 clock;
    /**
     * Holds the last clock reading per event name; a repeated event overwrites its earlier time.
     * ConcurrentHashMap rejects null keys, so logEvent needs a non-null name.
     */
    private final Map eventTimestamps;
    public ScopeState injector;
    private final QuickPerformanceLogger performanceLogger;
    public final String projectName;
    public final UUID sessionId;
    public final String traceId;

    static {
        ImmutableMap.Builder builder = ImmutableMap.builder();
        builder.put("asset_decode_ended", Arrays.asList("asset_decode_started"));
        builder.put("asset_request_ended", Arrays.asList("asset_request_started"));
        builder.put("play_ended", Arrays.asList("session_started", "play_started"));
        List list = Arrays.asList("session_started");
        String key = ConstantsHolder.$const$string(66);
        builder.put(key, list);
        prerequisiteEvents = builder.build();
    }

    public KeyframesEventLogger(Injector injector, String projectName, String assetName, String assetSource, String keyframesVersion, UUID session, int assetIndex, String traceId) {
        this.injector = new ScopeState(2, injector);
        this.connectionManager = FbDataConnectionManager.getInstance(injector);
        this.funnelLogger = FunnelLoggerImpl.getInstance(injector);
        this.clock = ClockProvider.get();
        this.performanceLogger = QuickLoggerProvider.getInstance(injector);
        this.projectName = projectName;
        this.sessionId = session;
        this.assetName = assetName;
        this.assetSource = assetSource;
        this.keyframesVersion = keyframesVersion;
        this.eventTimestamps = new ConcurrentHashMap();
        this.assetIndex = assetIndex;
        this.traceId = traceId;
    }

    public final void logEvent(String eventName, Map optionalMicrometaEvents) {
        // Stored before the prerequisite lookup; no table entry lists itself, so this value never
        // feeds the current event's own times.
        this.eventTimestamps.put(eventName, this.clock.now());
        ZeroLogParams params = ZeroLogParams.create();
        params.put("asset_source", this.assetSource);
        params.put("session_id", this.sessionId.toString());
        params.put("keyframes_version", this.keyframesVersion);
        params.put("project_name", this.projectName);
        // Disk assets are reported under asset_name, all others under asset_id.
        if ("disk".equals(this.assetSource)) {
            params.put("asset_name", this.assetName);
        } else {
            params.put("asset_id", this.assetName);
        }
        // Caller entries are added after the standard fields.
        if (optionalMicrometaEvents != null) {
            for (String key : (Set<String>) optionalMicrometaEvents.keySet()) {
                params.put(key, (String) optionalMicrometaEvents.get(key));
            }
        }
        long elapsed = -1;
        List<String> list = (List) prerequisiteEvents.get(eventName);
        if (list != null) {
            // Example: session_started at 1000, play_started at 1500, then play_ended at 4000
            // gives time_since:session_started 3000 and time_since:play_started 2500. The clock is
            // read again here, so elapsed times run to this fresh reading.
            for (String previousEvent : list) {
                // Time since the prerequisite event, or -1 if it was never logged
                if (this.eventTimestamps.containsKey(previousEvent)) {
                    elapsed = this.clock.now() - ((Long) this.eventTimestamps.get(previousEvent)).longValue();
                } else {
                    elapsed = -1;
                }
                params.payload.putLong(StringUtils2.concat("time_since:", previousEvent), elapsed);
            }
        }
        // The funnel instance is the session's most significant bits, so every event of one
        // session shares it.
        this.funnelLogger.appendActionWithTag(FunnelDefinitions.KEYFRAMES_PLAYBACK, this.sessionId.getMostSignificantBits(), eventName, this.assetName, params);
        if (eventName.equals("play_started")) {
            // The session UUID's hash keys the marker, so play_ended finds the same instance to
            // close.
            int hashCode = this.sessionId.hashCode();
            this.performanceLogger.markerStart(15007746, hashCode);
            this.performanceLogger.markerAnnotate(15007746, hashCode, "project_name", this.projectName);
            this.performanceLogger.markerAnnotate(15007746, hashCode, "asset_name", this.assetName);
            Tracer.beginSection("Keyframes:project_name:%s;asset_name:%s", this.projectName, this.assetName);
        } else if (eventName.equals("play_ended")) {
            this.performanceLogger.markerEnd(15007746, this.sessionId.hashCode(), (short) 2);
            Tracer.endSection();
        }
    }
}
