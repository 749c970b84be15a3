/*
 * Describes a table and issues its DDL. onCreate assembles a CREATE TABLE statement from the
 * columns in order, followed by each constraint's own SQL, and onDrop removes the table.
 * buildIndexSql only returns index SQL; the caller runs it.
 */
package app.selfupdate;

import android.database.sqlite.SQLiteDatabase;
import com.google.common.collect.ImmutableList;

/**
 * One table of an app database: its name, columns and constraints (foreign keys), and the SQL that
 * creates and drops it.
 */
public class Table {
    public final String name;
    public final ImmutableList<Column> columns;
    public final ImmutableList<ForeignKey> constraints;

    public Table(String name, ImmutableList<Column> columns) {
        // The short form passes an empty constraint list, so onCreate adds only columns.
        this(name, columns, ImmutableList.of());
    }

    public Table(String name, ImmutableList<Column> columns, ImmutableList<ForeignKey> constraints) {
        this.name = name;
        this.columns = columns;
        this.constraints = constraints;
    }

    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(name).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            // No separator is put before the first column: columns (id, INTEGER) and (title, TEXT)
            // on table posts give CREATE TABLE posts (id INTEGER, title TEXT).
            sql.append(i == 0 ? "" : ", ").append(column.name).append(' ').append(column.type);
        }
        for (ForeignKey constraint : constraints) {
            // Constraints come after all the columns, each led by a comma.
            sql.append(", ").append(constraint.toSql());
        }
        db.execSQL(sql.append(')').toString());
    }

    public void onDrop(SQLiteDatabase db) {
        // IF EXISTS makes dropping a table that was never created a no-op instead of an SQL error.
        db.execSQL("DROP TABLE IF EXISTS " + name);
    }

    /** The statement that creates index indexName on the columns of table, in their order. */
    public static String buildIndexSql(String table, String indexName, ImmutableList<Column> columns) {
        return "CREATE INDEX " + indexName + " ON " + table + " (" + Column.names(columns) + ")";
    }
}
