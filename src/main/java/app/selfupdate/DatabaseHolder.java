/*
 * An immutable wrapper: the database reference is set once at construction and exposed as a public
 * field.
 */
package app.selfupdate;

/**
 * Holds the pending story database for the table that reads it.
 */
public final class DatabaseHolder {
    public final PendingStoryDatabase database;

    public DatabaseHolder(PendingStoryDatabase database) {
        this.database = database;
    }
}
