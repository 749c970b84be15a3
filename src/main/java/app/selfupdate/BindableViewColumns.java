/*
 * Both columns are NOT NULL, so each row needs a key and a template; ALL gives them in declared
 * order.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Columns of entities_nt_bindable_views: a view's key and its serialized template.
 */
public final class BindableViewColumns {
    public static final Column viewKey = new Column("view_key", "TEXT NOT NULL");
    public static final Column viewData = new Column("view_data", "BLOB NOT NULL");

    static final ImmutableList<Column> ALL = ImmutableList.of(viewKey, viewData);

    private BindableViewColumns() {
    }
}
