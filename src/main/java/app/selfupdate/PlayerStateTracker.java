/*
 * Subscribes to service event type 73 and turns each state change or failure into a
 * StateTrackerUpdateTask posted to the main-thread handler. That way the session's key and values
 * are updated on the UI thread, whichever thread dispatched the event. report builds a JSON extras
 * string from the player type, elapsed time, session id and device type, then logs it with the
 * current and pending values. If serialization fails, the report is still logged without extras.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.showreelnative.videoplugins.ShowreelNativeStateTracker$ReportExtras;

/**
 * Tracks the displayed state value of one player session: the key of the active session, the
 * value committed for it and one waiting to be committed. The state changes dispatched for the
 * session (id 73) are committed on the main thread through {@link #handler}; {@link #stateUpdater}
 * reports the session's state with its details (player type, time since it started, year class).
 */
public class PlayerStateTracker implements ServiceEventSubscriber {

    /** Recomputes a tracker's state. */
    public interface StateUpdater {
        void apply(PlayerStateTracker tracker);
    }

    /**
     * Bound to the main looper, so every posted update runs on the UI thread in the order the
     * events arrived.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A method reference to the static report, so stateUpdater.apply(t) logs t's state.
     */
    public final StateUpdater stateUpdater = PlayerStateTracker::report;
    public final ServiceEventDispatcher eventDispatcher;
    public final Clock3 clock;
    private final AnalyticsLogger5 analyticsLogger;
    private final ScopeState scope;
    public String activeKey;
    public String currentValue;
    public String pendingValue;
    public String clientName;
    public ShowreelAttributes attributes;
    public ShowreelNativeLoggingIdentifiers loggingIdentifiers;
    public PlayerType playerType;
    public long startTimeMs;

    public PlayerStateTracker(Injector injector) {
        this.eventDispatcher = ServiceEventDispatcher.get(injector);
        this.clock = ClockProvider.create(injector);
        this.analyticsLogger = (AnalyticsLogger5) ServiceLocator.lookup(-1, 34199, injector);
        this.scope = new ScopeState(1, injector);
    }

    @Override
    public void registerEvents(EventTypeRegistry eventTypes) {
        // Only events registered under type 73 reach onEvent.
        eventTypes.add(73);
    }

    @Override
    public void onEvent(ServiceEvent event) {
        // Events of any other class are ignored without a task being posted.
        if (event instanceof StateChangeEvent) {
            handler.post(new StateTrackerUpdateTask(this, (StateChangeEvent) event));
        } else if (event instanceof StateFailureEvent) {
            // A failure moves the session's state as a change of its key to that value does.
            StateFailureEvent failure = (StateFailureEvent) event;
            // Re-wrapping the failure as a change with the same key and value lets one task type
            // handle both kinds of event.
            handler.post(new StateTrackerUpdateTask(this, new StateChangeEvent(failure.key, failure.value)));
        }
    }

    /** Logs the session's state and its waiting value with the session's details. */
    static void report(PlayerStateTracker tracker) {
        // Stays null until logging identifiers are set, and is logged as null then.
        String sessionId = null;
        if (tracker.loggingIdentifiers != null) {
            sessionId = tracker.loggingIdentifiers.sessionId;
        }
        String extras = null;
        try {
            extras = JsonMapperHolder.get().serialize(new ShowreelNativeStateTracker$ReportExtras(
                    tracker.playerType != null ? tracker.playerType.value : null, tracker.clock.now() - tracker.startTimeMs,
                    null, sessionId, DeviceTypeHelper.getDeviceType((Context) ServiceLocator.getService(0, 41299, tracker.scope))));
        } catch (JsonMappingException e) {
            // On failure extras stays null, and the report below is still logged.
            Logger3.error("ShowreelNativeStateTracker", "Serialize ReportExtras to json failed", e);
        }
        // Logged with the fixed event name "REPORT" whether or not extras was built.
        ShowreelErrorLogger.logError(tracker.analyticsLogger, tracker.currentValue, tracker.pendingValue, tracker.clientName,
                "REPORT", tracker.attributes, tracker.loggingIdentifiers, extras);
    }
}
