/*
 * Runs token-based lookups against the local entities table and turns the resulting cursor rows
 * into a List. queryEntities tokenizes the query, builds a selection over entities_data with the
 * given filters and session id, and caps the row count at the limit. suggestFiltered runs that
 * same query, then keeps only rows whose tokenized name matches the query's tokens. drainToList is
 * also used by PlaceQueryTask, so both paths release their cursors the same way.
 */
package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.facebook.search.bootstrap.memorylookup.MemoryLookupManager;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class EntityQueryRunner {
    public ScopeState queryInjector;

    public EntityQueryRunner(Injector injector) {
        this.queryInjector = new ScopeState(4, injector);
    }

    /**
     * Consumes every row in order and closes the iterator in finally, so the cursor is released
     * whether iteration finishes or throws.
     */
    public static List drainToList(RowIterator iter) {
        try {
            ArrayList list = new ArrayList();
            while (iter.hasNext()) {
                list.add(iter.next());
            }
            return list;
        } finally {
            iter.close();
        }
    }

    public final List suggestFiltered(String query, int limit, List filters, String sessionId) {
        List results = queryEntities(query, limit, filters, sessionId);
        // The query's tokens come from a cache keyed by query text, so repeated queries skip
        // tokenizing it again.
        TokenizedName tokenized = ((TokenizedNameCache) ServiceLocator.getService(2, 41779, this.queryInjector)).getOrCreate(query);
        ArrayList filtered = new ArrayList();
        for (PageResult entity : (List<PageResult>) results) {
            // Each result's name is tokenized with the same tokenizer as the query so both sides
            // are compared in the same form; rows that fail are dropped while keeping the query's
            // order.
            if (TokenNormalizer.matches(Tokenizer.tokenizeAll(tokenized.tokenizer, ImmutableList.of(entity.getName())), tokenized.tokens)) {
                filtered.add(entity);
            }
        }
        return filtered;
    }

    public final List queryEntities(String query, int limit, List filters, String sessionId) {
        EntityQueryHelper helper = ((ViewBinder) ServiceLocator.getService(1, 41697, this.queryInjector)).queryHelper;
        Tokenizer tokenizer = (Tokenizer) ServiceLocator.getService(1, 34331, helper.injector);
        ImmutableList tokens = Tokenizer.tokenizeAll(tokenizer, tokenizer.conservativelyBreakWords(query));
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("entities");
        // While the memory lookup is loaded the selection joins on matchColumn, otherwise on
        // internal_id.
        Column matchColumn = ((MemoryLookupManager) ServiceLocator.getService(2, 41774, helper.injector)).isLoaded() ? EntitiesColumns.matchColumn : EntitiesColumns.internalId;
        String[] projection = EntityQueryHelper.projection;
        String sortOrder = EntityQueryHelper.sortOrder;
        String selection = EntityQueryHelper.buildSelection(helper, tokens, matchColumn, "entities_data", EntitiesDataColumns.entityInternalId, EntitiesDataColumns.indexedData, filters, sessionId);
        DebugLogger.setLevel(3);
        // The limit is passed as the SQL LIMIT string, e.g. 10 becomes "10", so at most that many
        // rows reach drainToList.
        Cursor cursor = builder.query(((DatabaseProvider) ServiceLocator.getService(0, 41692, helper.injector)).getDatabase(), projection, selection, null, null, null, sortOrder, String.valueOf(limit));
        return drainToList(new EntityCursor(cursor));
    }
}
