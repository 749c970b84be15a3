/*
 * Adds nothing to its supplier base: the constructor passes the context, config, schemas and name
 * straight through, so opening and versioning behave exactly as in the base.
 */
package app.selfupdate;

import android.content.Context;

import com.google.common.collect.ImmutableList;

/**
 * An app database that is read as a provider of its open database (the search entities database,
 * service 41692, and the feed database): the {@link DatabaseSupplier} under another name.
 */
public abstract class DatabaseProvider extends DatabaseSupplier {
    protected DatabaseProvider(Context context, Object config, ImmutableList<? extends DatabaseSchema> schemas, String name) {
        super(context, config, schemas, name);
    }
}
