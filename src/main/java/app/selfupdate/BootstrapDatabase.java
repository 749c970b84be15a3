/*
 * Adds no behavior of its own: it only fixes the arguments given to DatabaseProvider, namely a
 * single BootstrapEntitiesSchema, the name "bootstrap_db" and null for the second argument.
 */
package app.selfupdate;

import android.content.Context;

import com.google.common.collect.ImmutableList;

/**
 * The search bootstrap database ("bootstrap_db", service 41692): the entities the typeahead finds
 * before the server answers.
 */
public class BootstrapDatabase extends DatabaseProvider {
    public BootstrapDatabase(Context context) {
        super(context, null, ImmutableList.of(new BootstrapEntitiesSchema()), "bootstrap_db");
    }
}
