/*
 * The base class creates and upgrades by looping over its tables; subclasses supply the name, the
 * version and the table list.
 */
package app.selfupdate;

import android.database.sqlite.SQLiteDatabase;
import com.google.common.collect.ImmutableList;

/**
 * One named part of an app database: its tables and the version they are at. A new database
 * creates the tables; a version change drops and recreates them.
 */
public abstract class DatabaseSchema {
    public final String name;
    public final int version;
    public final ImmutableList<? extends Table> tables;

    protected DatabaseSchema(String name, int version, ImmutableList<? extends Table> tables) {
        this.name = name;
        this.version = version;
        this.tables = tables;
    }

    public void onCreate(SQLiteDatabase db) {
        for (Table table : tables) {
            table.onCreate(db);
        }
    }

    /**
     * Both version numbers are ignored: every upgrade drops all tables and recreates them empty,
     * so the stored rows are lost.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Table table : tables) {
            table.onDrop(db);
        }
        onCreate(db);
    }
}
