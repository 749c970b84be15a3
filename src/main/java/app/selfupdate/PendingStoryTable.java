/*
 * Describes the pending_story table: its column list is fixed at class load, and it holds its
 * database twice, raw and wrapped in a DatabaseHolder, alongside the reporter for failures.
 */
package app.selfupdate;

/**
 * The pending_story table: its database, its columns, and where failed reads are reported.
 */
public final class PendingStoryTable {
    public static final String[] COLUMNS;

    static {
        // COLUMNS follows ColumnIndex's declared order, so COLUMNS[c.ordinal()] is the column of
        // constant c.
        ColumnIndex[] columns = ColumnIndex.values();
        COLUMNS = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            COLUMNS[i] = columns[i].column;
        }
    }

    public final PendingStoryDatabase connection;
    public final DatabaseHolder databaseHolder;
    public final ErrorReporter2 reporter;

    public PendingStoryTable(PendingStoryDatabase database, ErrorReporter2 reporter) {
        this.connection = database;
        this.databaseHolder = new DatabaseHolder(database);
        this.reporter = reporter;
    }
}
