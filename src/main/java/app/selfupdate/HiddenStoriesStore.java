/*
 * Adds a thread-safe set of hidden keys to UrlPrefetcher. The concurrent map behind it lets
 * threads add and check keys without locking.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stories the user hid from the feed, by dedup key (service 41075, with the image prefetcher
 * of stored stories): a hidden story is not added to the feed again.
 */
public class HiddenStoriesStore extends UrlPrefetcher {
    public final Set<String> hiddenIds = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public HiddenStoriesStore(Injector injector) {
        super(injector);
    }
}
