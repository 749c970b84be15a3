/*
 * Singleton holder of live feed state. Only the event sources and a new client state are set at
 * construction, and the list and flags keep Java defaults (null, false) until assigned.
 */
package app.selfupdate;

import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public final class LiveFeedState {
    public static volatile LiveFeedState instance;
    public List items;
    public boolean initialized;
    public boolean subscribed;
    public final Set sources;
    public final ClientState clientState;

    public LiveFeedState(Set liveEventSources) {
        clientState = new ClientState();
        sources = liveEventSources;
    }
}
