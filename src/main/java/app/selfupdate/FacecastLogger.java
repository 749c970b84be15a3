/*
 * Builds broadcast events on EventLogger. Every event carries the current broadcastId, abrConfig
 * and isBroadcastRequested values, so callers set those public fields before logging. The static
 * log takes a ready-made map of extras and names the event from it. logEvent and logEventDetailed
 * prefix the name with "facecast_" and add their own fields.
 */
package app.selfupdate;

import java.util.Map;

/**
 * The live broadcast (Facecast) logger: each event is logged to the app's event log with the
 * broadcast it belongs to (its id and ABR settings, once known) and whether a broadcast was asked
 * for. It is also the analytics logger that the doodles look up (service 17595).
 */
public class FacecastLogger extends AnalyticsService {
    public boolean isBroadcastRequested;
    public String broadcastId;
    public String abrConfig;

    public static FacecastLogger create(Injector injector) {
        return new FacecastLogger();
    }

    public static FacecastLogger forInjector(Injector injector) {
        return create(injector);
    }

    /**
     * The three fields are read when each event is built, so a later change to them affects only
     * later events.
     */
    private EventLogger event(String name) {
        return new EventLogger(name)
                .putString("broadcast_id", broadcastId)
                .putString("abr_config", abrConfig)
                .putBoolean("broadcast_requested", isBroadcastRequested);
    }

    /** Logs the extras as one event, named by their "facecast_event_name". */
    public static void log(FacecastLogger logger, Map extras) {
        // With no "facecast_event_name" key, String.valueOf(null) yields "null", so the event is
        // named "null".
        EventLogger event = logger.event(String.valueOf(extras.get("facecast_event_name")));
        // The extras go into the same params as the broadcast fields, after them, and the name key
        // is copied along with the rest.
        event.params.putAll(extras);
        event.log();
    }

    /** Logs the event with its details (JSON text, or null for none). */
    public void logEvent(String name, String details) {
        event("facecast_" + name).putString("details", details).log();
    }

    /** Logs the event with the step of the broadcast it happened in and a description. */
    public void logEventDetailed(String name, String step, String description, Map<String, ?> extras) {
        EventLogger event = event("facecast_" + name).putString("step", step).putString("description", description);
        // Null extras adds no params; the step and description are still logged.
        if (extras != null) {
            event.params.putAll(extras);
        }
        event.log();
    }
}
