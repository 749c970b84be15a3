package app.selfupdate;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ids of the stories (or comments) seen since the last fetch, sent with the next one.
 */
public final class VpvIdTracker {
    public final Set<String> ids = Collections.newSetFromMap(new ConcurrentHashMap<>());
}
