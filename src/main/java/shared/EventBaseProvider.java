/*
 * Holds two independent loops, each started lazily with its own thread name, so the service loop
 * and the client loop never share a thread.
 */
package shared;

import com.facebook.proxygen.EventBase;
import com.facebook.proxygen.HTTPThread;

/**
 * The event loops the video engine runs on: one for its service and one for its clients, each on
 * its own network thread.
 */
public final class EventBaseProvider {
    public final Loop service = new Loop("tigon-video-service");
    public final Loop client = new Loop("tigon-video-client");

    /** One network thread and its event loop, started on first use. */
    public static final class Loop {
        private final String threadName;
        private EventBase eventBase;

        Loop(String threadName) {
            this.threadName = threadName;
        }

        /**
         * Synchronized on each loop, so concurrent first callers start only one thread. Later
         * calls return the cached event base without starting another.
         */
        public synchronized EventBase getEventBase() {
            if (eventBase == null) {
                HTTPThread httpThread = new HTTPThread();
                new Thread(httpThread, threadName).start();
                // The caller blocks here until the thread finishes initializing, and only then
                // reads its event base.
                httpThread.waitForInitialization();
                eventBase = httpThread.getEventBase();
            }
            return eventBase;
        }
    }
}
