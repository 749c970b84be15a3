/*
 * Reads the search_cis_cache_always setting from the config store instance taken at construction,
 * asking again on every call.
 */
package app.selfupdate;

/**
 * Whether a prefetched search query is always answered from the prefetch cache (service 41285;
 * setting "search_cis_cache_always").
 */
public class CisFlags {
    private final AppConfigStore settings;

    public CisFlags() {
        this.settings = AppConfigStore.getInstance();
    }

    public boolean isEnabled() {
        return this.settings.isEnabled("search_cis_cache_always");
    }
}
