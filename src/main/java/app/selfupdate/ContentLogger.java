/*
 * Logs one "voyager_pull_to_refresh" event per call, with the session, endpoint type and topic.
 */
package app.selfupdate;

/** Logs the user's pulls to refresh a Voyager endpoint (service 41185) as "voyager_pull_to_refresh" events. */
public class ContentLogger {

    public void logRefresh(String sessionId, String endpointType, String topicId) {
        // Values are passed on as given, nulls included.
        new EventLogger("voyager_pull_to_refresh").putString("session_id", sessionId)
                .putString("endpoint_type", endpointType).putString("topic_id", topicId).log();
    }
}
