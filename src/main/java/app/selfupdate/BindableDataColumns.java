/*
 * Each Column pairs a name with its SQL type; the UNIQUE constraint on fbid keeps one row per
 * entity, and ALL lists the five columns in declared order.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Columns of entities_nt_bindable_data: per entity (fbid) its name, type name, cost and the
 * parceled data its result views bind.
 */
public final class BindableDataColumns {
    public static final Column fbid = new Column("fbid", "TEXT UNIQUE");
    public static final Column name = new Column("name", "TEXT NOT NULL");
    public static final Column typeName = new Column("type_name", "TEXT NOT NULL");
    public static final Column cost = new Column("cost", "DOUBLE NOT NULL");
    public static final Column bindableData = new Column("bindable_data", "BLOB");

    static final ImmutableList<Column> ALL = ImmutableList.of(fbid, name, typeName, cost, bindableData);

    private BindableDataColumns() {
    }
}
