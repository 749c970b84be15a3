/*
 * Reads two bootstrap tables through the supplied database. getViews loads every template row into
 * an ordered map. getViewsFor queries the bindable data one id at a time and keeps only rows whose
 * data isn't null. Both return immutable maps, and collectViews and bindData simply call them.
 */
package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The search bootstrap's entity lookup service (41697): holds the query helper the entity
 * queries build their selections with, and reads the bindable view templates and the entities'
 * bindable data from the bootstrap database.
 */
public class ViewBinder {
    public final EntityQueryHelper queryHelper;
    private final DatabaseSupplier database;

    public ViewBinder(Injector injector) {
        this.queryHelper = new EntityQueryHelper(injector);
        this.database = (DatabaseSupplier) ServiceLocator.getService(41692, injector);
    }

    /** Every view template, by its key. */
    public ImmutableMap getViews() {
        Map<String, byte[]> views = new LinkedHashMap<>();
        // try-with-resources closes the cursor even if reading fails; columns are read by
        // position, 0 for the key and 1 for the data, matching the projection's order.
        try (Cursor cursor = this.database.getDatabase().query("entities_nt_bindable_views",
                new String[] {BindableViewColumns.viewKey.name, BindableViewColumns.viewData.name}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                // If a key repeats, the later row's data replaces the earlier one, and the key
                // keeps its first position in the map.
                views.put(cursor.getString(0), cursor.getBlob(1));
            }
        }
        return ImmutableMap.copyOf(views);
    }

    /** The bindable data of the entities with these ids that have some, by id. */
    public ImmutableMap getViewsFor(ImmutableList ids) {
        ImmutableMap.Builder data = ImmutableMap.builder();
        SQLiteDatabase db = this.database.getDatabase();
        // Duplicate ids are queried once, because ImmutableMap.Builder rejects a repeated key at
        // build; for example, [a, b, a] queries a and b. Each id is cast to String, so a
        // non-String id throws ClassCastException.
        for (Object id : ids.stream().distinct().toArray()) {
            try (Cursor cursor = db.query("entities_nt_bindable_data", new String[] {BindableDataColumns.bindableData.name},
                    BindableDataColumns.fbid.name + " = ?", new String[] {(String) id}, null, null, null)) {
                // An id with no row, or with a null blob, is left out, so the result can hold
                // fewer entries than there are distinct ids.
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    data.put(id, cursor.getBlob(0));
                }
            }
        }
        return data.build();
    }

    /** Every view template, by its key ({@link #getViews()}). */
    public ImmutableMap collectViews() {
        return getViews();
    }

    /** The bindable data of these entities, by id ({@link #getViewsFor}). */
    public ImmutableMap bindData(ImmutableList ids) {
        return getViewsFor(ids);
    }
}
