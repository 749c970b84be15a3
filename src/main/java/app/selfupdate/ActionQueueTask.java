/*
 * A dispatchable that only carries a Host, which holds the target map and its queue of waiting
 * actions.
 */
package app.selfupdate;

import java.util.Queue;

/** Applies the actions queued for a map before it existed, once, when it exists. */
public final class ActionQueueTask extends Dispatchable {
    public final Host host;

    public ActionQueueTask(Host host) {
        this.host = host;
    }

    /** The map the actions are for, and the actions waiting for it. */
    public static final class Host {
        public final MapEventSource target;
        /**
         * Not final, so the queue can be replaced after the host is made; it is raw typed.
         */
        public Queue pendingActions;

        public Host(MapEventSource target, Queue pendingActions) {
            this.target = target;
            this.pendingActions = pendingActions;
        }
    }
}
