/*
 * Fans out the bridge startup timings to every registered listener, on the calling thread.
 */
package app.selfupdate;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Hands the React runtime's performance events to its listeners. */
public class EventHub {
    /**
     * Copy-on-write set: a listener is held once however often it is added, and listeners may be
     * added or removed while events are being handed out.
     */
    public final Set<PerformanceEventListener> listeners = new CopyOnWriteArraySet<>();

    public void bridgeStarted(long downloadStart, long downloadEnd, long readyTime, long bridgeCreateCount,
            long unpackingTime, int unpackingResult, Map startupTimes) {
        for (PerformanceEventListener listener : listeners) {
            listener.onBridgeStartup(downloadStart, downloadEnd, readyTime, bridgeCreateCount, unpackingTime,
                unpackingResult, startupTimes);
        }
    }
}
