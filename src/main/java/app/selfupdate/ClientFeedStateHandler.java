/*
 * Exposes the superclass's metadata cache as entries and builds its own scope from the injector;
 * entries is that same map, not a copy.
 */
package app.selfupdate;

import java.util.Map;

/**
 * The client feed state as the feed fetch reads it: the metadata of the stories held, by cache id,
 * and the scope the ranking state is looked up in.
 */
public class ClientFeedStateHandler extends FeedStateMetaDataHandler {
    public final Map entries = cache;
    public final ScopeState injector;

    public ClientFeedStateHandler(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }
}
