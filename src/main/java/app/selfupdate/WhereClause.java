package app.selfupdate;

/**
 * A WHERE clause of conditions that all must hold, read as a selection with ? placeholders and
 * the values that go in them.
 */
public final class WhereClause extends WhereClauseBuilder {

    public String toSelection() {
        return getSelection();
    }

    public String getClause() {
        return getSelection();
    }

    public String[] toSelectionArgs() {
        return getArgs();
    }
}
