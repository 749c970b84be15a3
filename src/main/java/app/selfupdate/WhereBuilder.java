package app.selfupdate;

/**
 * Builds WHERE conditions that test a column against several values.
 */
public final class WhereBuilder {
    private WhereBuilder() {
    }

    public static WhereCondition in(String column, FeedTypeQuery query) {
        StringBuilder selection = new StringBuilder(column).append(" IN (");
        int i = 0;
        for (String ignored : query.values) {
            selection.append(i++ == 0 ? "?" : ", ?");
        }
        return new WhereCondition(selection.append(')').toString(), query.values.toArray(new String[0]));
    }
}
