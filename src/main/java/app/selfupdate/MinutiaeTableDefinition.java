/*
 * Declares the table to the Table base class by its name and a column list holding only the user
 * id column.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * The minutiae_verb_table, cleared per user by MinutiaeDiskStorage.
 */
public final class MinutiaeTableDefinition extends Table {
    public MinutiaeTableDefinition() {
        super("minutiae_verb_table", ImmutableList.of(MinutiaeVerbTable.USER_ID));
    }
}
