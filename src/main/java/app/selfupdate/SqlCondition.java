/*
 * A parameterized WHERE fragment: the ? placeholders of getSelection are filled, in order, by
 * getSelectionArgs.
 */
package app.selfupdate;

/**
 * A WHERE clause with its values as parameters.
 */
public interface SqlCondition {
    String getSelection();

    String[] getSelectionArgs();
}
