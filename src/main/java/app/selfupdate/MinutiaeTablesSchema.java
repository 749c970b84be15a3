/*
 * Declares the minutiae_tables schema from one MinutiaeTableDefinition.
 * MinutiaeSuggestionsManager.getInstance builds the shared instance before the database.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import javax.inject.Singleton;

@Singleton
public final class MinutiaeTablesSchema extends DatabaseSchema {
    public static volatile MinutiaeTablesSchema instance;

    public MinutiaeTablesSchema() {
        super("minutiae_tables", 3, ImmutableList.of(new MinutiaeTableDefinition()));
    }
}
