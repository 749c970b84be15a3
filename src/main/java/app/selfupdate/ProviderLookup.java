/*
 * Abstract lookups of an instance, a provider or a lazy value, each resolved against a given
 * Android Context, either by Key or by integer id.
 */
package app.selfupdate;

import android.content.Context;

/**
 * Lookups of instances, providers and lazy values by number or key, in a given context.
 */
public interface ProviderLookup {
    InjectLazy getLazy(Key key, Context context);

    Object getInstance(int id, Context context);

    Object getInstance(Key key, Context context);

    InjectProvider getProvider(Key key, Context context);
}
