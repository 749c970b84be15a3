/*
 * Wraps the given bus for publish and subscribe and makes one doodle session on a new DoodleLayout
 * from the same context. getSession then hands out that same session on every call.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The broadcast screen as the doodles see it: its event bus, through which the shown sections tell
 * their controllers of visibility changes, and its doodle session with the layout it draws on.
 */
public class DoodleHost implements SessionProvider {
    /** The screen's publish/subscribe channel. */
    public static final class PubSub {
        public final EventBus bus;

        public PubSub(EventBus bus) {
            this.bus = bus;
        }
    }

    public final PubSub pubSub;
    private final DoodleSession session;

    public DoodleHost(Context context, EventBus bus) {
        this.pubSub = new PubSub(bus);
        this.session = new DoodleSession(new DoodleLayout(context));
    }

    @Override
    public DoodleSession getSession() {
        return session;
    }
}
