/*
 * Holds the table's column constants; the class cannot be instantiated.
 */
package app.selfupdate;

/**
 * Columns of the minutiae_verb_table, whose rows belong to one user each.
 */
public final class MinutiaeVerbTable {
    public static final Column USER_ID = new Column("user_id", "TEXT");

    private MinutiaeVerbTable() {
    }
}
