/*
 * Returns the source's value for the name and config key when enabled is true, a source exists and
 * it answers non-null; in every other case it returns the fallback. E.g. enabled with the source
 * answering 5 gives 5, while disabled always gives the fallback.
 */
package app.selfupdate;

/**
 * Resolves one named value of a contextual config for a context, falling back to the caller's
 * value when contextual values are off, no source is there or the source has none for it.
 */
public final class ContextualValueResolver {
    private ContextualValueResolver() {
    }

    public static long resolve(String name, long configKey, ContextualKey key, ContextualConfigSource source, boolean enabled, long fallback) {
        if (enabled && source != null) {
            Long value = source.getValue(configKey, name, key);
            if (value != null) {
                return value;
            }
        }
        return fallback;
    }
}
