/*
 * Preference keys for the suggestion cache, all under cp_suggestions/: one shared last-fetch time
 * plus one JSON cache per suggestion type.
 */
package app.selfupdate;

public final class SuggestionCacheKeys {

    private static final PrefKey2 rootKey =
        (PrefKey2)((ConfigSource)PrefsHolder.ROOT).subKey("cp_suggestions/");
    public static final PrefKey2 lastFetchKey =
        (PrefKey2)((ConfigSource)rootKey).subKey(ConstantStrings.$const$string(572));
    public static final PrefKey2 prefillCacheKey =
        (PrefKey2)((ConfigSource)rootKey).subKey("prefill_cache");
    public static final PrefKey2 confCacheKey =
        (PrefKey2)((ConfigSource)rootKey).subKey("conf_cache");
}
