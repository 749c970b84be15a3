/*
 * Callable that looks up only Place rows in the local entities table. It borrows the runner's
 * services and repeats the tokenize-then-select steps of EntityQueryRunner.queryEntities, but
 * passes no filters or session id. It adds a type clause to the selection and converts the capped
 * cursor with the shared drainToList.
 */
package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.facebook.search.bootstrap.memorylookup.MemoryLookupManager;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.Callable;

public final class PlaceQueryTask implements Callable {
    public final EntityQueryRunner resolver;
    public final String query;
    public final int limit;

    public PlaceQueryTask(EntityQueryRunner resolver, String query, int limit) {
        this.resolver = resolver;
        this.query = query;
        this.limit = limit;
    }

    @Override
    public final Object call() {
        EntityQueryRunner runner = this.resolver;
        String query = this.query;
        int limit = this.limit;
        EntityQueryHelper helper = ((ViewBinder) ServiceLocator.getService(1, 41697, runner.queryInjector)).queryHelper;
        Tokenizer tokenizer = (Tokenizer) ServiceLocator.getService(1, 34331, helper.injector);
        ImmutableList tokens = Tokenizer.tokenizeAll(tokenizer, tokenizer.conservativelyBreakWords(query));
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("entities");
        Column matchColumn = ((MemoryLookupManager) ServiceLocator.getService(2, 41774, helper.injector)).isLoaded() ? EntitiesColumns.matchColumn : EntitiesColumns.internalId;
        String[] projection = EntityQueryHelper.projection;
        String sortOrder = EntityQueryHelper.sortOrder;
        StringBuilder selection = new StringBuilder();
        // With no tokens the selection is just the type clause, so any Place rows come back up to
        // the limit; with tokens it reads "<token clause> and type='Place'".
        if (tokens != null && !tokens.isEmpty()) {
            selection.append(EntityQueryHelper.buildSelection(helper, tokens, matchColumn, "entities_data", EntitiesDataColumns.entityInternalId, EntitiesDataColumns.indexedData, null, null));
            selection.append(" and ");
        }
        selection.append("type='Place'");
        String selectionStr = selection.toString();
        DebugLogger.setLevel(3);
        Cursor cursor = builder.query(((DatabaseProvider) ServiceLocator.getService(0, 41692, helper.injector)).getDatabase(), projection, selectionStr, null, null, null, sortOrder, String.valueOf(limit));
        // drainToList closes the cursor after reading every row.
        return EntityQueryRunner.drainToList(new EntityCursor(cursor));
    }
}
