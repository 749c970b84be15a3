/*
 * Collects analytics values for one animation session. The constructor puts the session id and
 * user action type into params and reads the start time from AppClock, while the per-fbid maps
 * hold each animation's values and load start times. recordAssetCount writes only into an
 * animation's existing value map. reportError logs its own event at once, reusing the session id
 * stored in params.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * The log of one delights animation session, kept while it loads and plays: the session's own
 * values (its id, the user action that started it), and per animation (by fbid) its values and
 * when its assets and its drawable started loading. Errors are logged at once.
 */
public final class FloatingSession {
    public final AnalyticsLogger5 logger;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, Map<String, String>> sessions = new HashMap<>();
    public final Map<String, Long> startTimes = new HashMap<>();
    public final Map<String, Long> assetStartTimes = new HashMap<>();
    public final long startTime;

    public FloatingSession(Injector injector, String sessionId, String userActionType) {
        this.logger = (AnalyticsLogger5) ServiceLocator.get(-1, 34199, injector);
        this.params.put(AnalyticsConstants.getStringConstant(175), sessionId);
        this.params.put("user_action_type", userActionType);
        this.startTime = AppClock.INSTANCE.now();
    }

    /** Records how many assets the animation's images swapped in, and how long they took. */
    public void recordAssetCount(String fbid, int count) {
        Map<String, String> values = sessions.get(fbid);
        // Nothing is recorded for an fbid that has no value map yet.
        if (values == null) {
            return;
        }
        values.put("swap_count", String.valueOf(count));
        Long started = assetStartTimes.get(fbid);
        long now = AppClock.INSTANCE.now();
        // Duration is now minus the asset start, e.g. a start of 1200 and now 1450 gives 250; with
        // no recorded start it is logged as 0.
        values.put("download_assets_duration_ms", String.valueOf(started == null ? 0 : now - started));
    }

    public void reportError(String message) {
        EventLogger event = logger.createEvent("delights_animation_error");
        event.putString("session_id", params.get(AnalyticsConstants.getStringConstant(175)));
        event.putString("error", message);
        event.log();
    }
}
