/*
 * Writes one video_representation_event per call, built from the three arguments.
 */
package app.selfupdate;

/** Logs what happened to tracked videos' representations (service 26685), one event each. */
public class RepresentationLogger {
    public static void record(RepresentationLogger logger, RepresentationEventType type, String representationId, String videoId) {
        // Locale.US keeps the lower-cased type the same on every device, so SWITCH is always
        // logged as switch.
        new EventLogger("video_representation_event")
            .putString("event_type", type.name().toLowerCase(java.util.Locale.US))
            .putString("representation_id", representationId)
            .putString("video_id", videoId)
            .log();
    }
}
