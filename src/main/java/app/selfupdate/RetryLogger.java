/*
 * Each logRetry call builds a fresh event logger and logs one event with the session id, endpoint
 * type and topic id as string fields.
 */
package app.selfupdate;

/** Logs the user's retries of a failed Voyager topic (service 41182) as "voyager_retry" events. */
public class RetryLogger {

    public void logRetry(String sessionId, String endpointType, String topicId) {
        new EventLogger("voyager_retry").putString("session_id", sessionId).putString("endpoint_type", endpointType)
                .putString("topic_id", topicId).log();
    }
}
