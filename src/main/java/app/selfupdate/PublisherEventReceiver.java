/*
 * Holds a scope and two sets of session ids. It answers whether a session's data belongs to the
 * suppressed set or the silent set, matching on sessionId only.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.PublishSessionData;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The publish session handler that passes the composer's session events on to the system (see
 * SystemEventBroadcaster) and keeps the pending stories' progress. Events of a suppressed session
 * are dropped; under flag 2 the finish of a session in its silent window is not told.
 */
public class PublisherEventReceiver extends PublishSessionHandler {
    public final ScopeState scope;
    /**
     * These are ConcurrentHashMap key sets, so ids can be added and checked from different threads
     * without a lock.
     */
    public final Set<String> suppressedSessions = ConcurrentHashMap.newKeySet();
    public final Set<String> silentSessions = ConcurrentHashMap.newKeySet();

    public PublisherEventReceiver(Injector injector) {
        this.scope = new ScopeState(4, injector);
    }

    public static boolean isSuppressed(PublisherEventReceiver receiver, PublishSessionData data) {
        return receiver.suppressedSessions.contains(data.sessionId);
    }

    public static boolean isInSilentWindow(PublisherEventReceiver receiver, PublishSessionData data) {
        return receiver.silentSessions.contains(data.sessionId);
    }
}
