package app.selfupdate;

/**
 * One condition of a SQL WHERE clause: its selection with ? placeholders and the values that go in
 * them.
 */
public final class WhereCondition {
    public final String selection;
    public final String[] args;

    public WhereCondition(String selection, String... args) {
        this.selection = selection;
        this.args = args;
    }
}
