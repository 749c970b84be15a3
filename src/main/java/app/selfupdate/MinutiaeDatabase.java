/*
 * Supplies the database named minutiae_db, whose tables come from the single MinutiaeTablesSchema.
 */
package app.selfupdate;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import javax.inject.Singleton;

@Singleton
public final class MinutiaeDatabase extends DatabaseSupplier {
    /**
     * Written by MinutiaeSuggestionsManager.getInstance under the class lock. It is volatile so
     * the unlocked null check sees a fully published instance.
     */
    public static volatile MinutiaeDatabase instance;

    public MinutiaeDatabase(Context context, DatabaseConfig databaseConfig, MinutiaeTablesSchema minutiaeTablesSchema) {
        super(context, databaseConfig, ImmutableList.of(minutiaeTablesSchema), "minutiae_db");
    }
}
