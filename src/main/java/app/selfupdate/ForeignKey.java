/*
 * Describes one SQL foreign key and renders it with toSql, which joins each side's names through
 * Column.names and adds ON DELETE only when onDelete is non-null.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * A table constraint: these columns reference those columns of another table; onDelete is the
 * action taken when the referenced row goes ("CASCADE"), or null for none.
 */
public class ForeignKey {
    public final ImmutableList<Column> columns;
    public final String foreignTable;
    public final ImmutableList<Column> foreignColumns;
    public final String onDelete;

    public ForeignKey(ImmutableList<Column> columns, String foreignTable, ImmutableList<Column> foreignColumns, String onDelete) {
        this.columns = columns;
        this.foreignTable = foreignTable;
        this.foreignColumns = foreignColumns;
        this.onDelete = onDelete;
    }

    public String toSql() {
        // E.g. if Column.names gives owner_id and id, with table users and onDelete CASCADE, the
        // result is FOREIGN KEY (owner_id) REFERENCES users (id) ON DELETE CASCADE.
        return "FOREIGN KEY (" + Column.names(columns) + ") REFERENCES " + foreignTable + " (" + Column.names(foreignColumns) + ")"
                + (onDelete == null ? "" : " ON DELETE " + onDelete);
    }
}
