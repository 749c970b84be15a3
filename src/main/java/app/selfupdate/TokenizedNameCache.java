/*
 * Memoizes TokenizedName objects by name so each distinct name is tokenized once with the shared
 * tokenizer.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

public final class TokenizedNameCache {
    public final Tokenizer tokenizer;
    public final TokenNormalizer normalizer;
    public final Map cache;
    private final Map entryCache;

    public TokenizedNameCache(Injector injector) {
        new ScopeState(1, injector);
        this.tokenizer = new Tokenizer(injector);
        this.normalizer = new TokenNormalizer();
        this.cache = new HashMap();
        this.entryCache = new HashMap();
    }

    /**
     * Entries are never evicted, so the map grows with each distinct name; a null name is cached
     * like any other key, since HashMap accepts it.
     */
    public final TokenizedName getOrCreate(String name) {
        if (this.entryCache.containsKey(name)) {
            return (TokenizedName) this.entryCache.get(name);
        }
        TokenizedName entry = new TokenizedName(this.tokenizer, name);
        this.entryCache.put(name, entry);
        return entry;
    }
}
