/*
 * Keeps two concurrent maps between story ids and page keys. resolve reads only the id-to-key map,
 * and the instance in use comes from the service locator.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps story ids to the key of the page they advertise (service 41627), so that ad signals of
 * different stories of one page are kept under one key. Ids it does not know stand for
 * themselves.
 */
public final class PageKeyResolver {
    public final ScopeState scope;
    public final FeedLoaderConfig loaderConfig;
    /** Story id to page key. */
    public final Map<String, String> idToKey = new ConcurrentHashMap<>();
    /** Page key to the story ids seen for it. */
    public final Map<String, java.util.Set<String>> keyToIds = new ConcurrentHashMap<>();

    public PageKeyResolver(Injector injector) {
        this.scope = new ScopeState(1, injector);
        this.loaderConfig = new FeedLoaderConfig(injector);
    }

    public static PageKeyResolver get(Injector injector) {
        return (PageKeyResolver) ServiceLocator.lookup(-1, 41627, injector);
    }

    public String resolve(String id) {
        // Null gives null, and an id with no entry comes back as itself. For example,
        // resolve("s1") returns "s1" until s1 is mapped to a page key.
        if (id == null) {
            return null;
        }
        String key = idToKey.get(id);
        return key != null ? key : id;
    }
}
