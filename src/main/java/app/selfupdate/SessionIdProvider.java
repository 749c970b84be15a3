package app.selfupdate;

import java.util.UUID;

/**
 * The Voyager sessions open now (service 25200): screens add their session ids and remove them
 * when they close; the session id is the latest one open, a new one when none is.
 */
public class SessionIdProvider extends ScopedDataPrefetcherSession {

    public static SessionIdProvider get(Injector injector) {
        return (SessionIdProvider) ServiceLocator.lookup(-1, 25200, injector);
    }

    public synchronized String getSessionId() {
        // Walks to the last id in iteration order; with ids x then y held, y is returned.
        String latest = null;
        for (String id : this.sessionIds) {
            latest = id;
        }
        if (latest == null) {
            // The new id is added, so later calls return it too while it is still the last one.
            latest = UUID.randomUUID().toString();
            this.sessionIds.add(latest);
        }
        return latest;
    }
}
