/*
 * Shared collections built for concurrent use: the copy-on-write lists let callers iterate while
 * others join or leave, and the queues accept ids from any thread without locks.
 */
package app.selfupdate;

import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The last representations tracked videos switched to, with those videos (service 26684), kept
 * while anyone subscribes to or watches the history.
 */
public class RepresentationHistory {
    public final Collection subscribers = new CopyOnWriteArrayList();
    public final Collection watchers = new CopyOnWriteArrayList();
    public final Queue representationIds = new ConcurrentLinkedQueue();
    public final Queue videoIds = new ConcurrentLinkedQueue();
}
