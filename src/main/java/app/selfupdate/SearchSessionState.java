/*
 * Both fields are volatile, so writes show across threads, though the pair is not updated
 * atomically.
 */
package app.selfupdate;

/**
 * The search session a video was reached from (service 17734): its id and type, null while no
 * search session is open (nothing in this build opens one).
 */
public class SearchSessionState {
    public volatile String sessionId;
    public volatile Integer sessionType;
}
