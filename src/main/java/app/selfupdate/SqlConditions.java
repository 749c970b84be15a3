/*
 * Builds parameterized WHERE conditions: equal makes a one-placeholder test, and and combines
 * conditions while keeping each one's args in the order of its placeholders.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds WHERE clauses whose values are passed as parameters.
 */
public final class SqlConditions {
    private SqlConditions() {
    }

    /** column = value. */
    public static SqlCondition equal(String column, String value) {
        return condition(column + " = ?", new String[] {value});
    }

    /** All of the conditions. */
    public static SqlCondition and(SqlCondition[] conditions) {
        List<String> parts = new ArrayList<>();
        List<String> args = new ArrayList<>();
        for (SqlCondition condition : conditions) {
            // Each part is parenthesized so that a part holding OR keeps its meaning once joined
            // with AND.
            parts.add("(" + condition.getSelection() + ")");
            args.addAll(Arrays.asList(condition.getSelectionArgs()));
        }
        // An empty array yields an empty selection with no args.
        return condition(String.join(" AND ", parts), args.toArray(new String[0]));
    }

    /**
     * The anonymous condition returns the very text and array it was given on every call.
     */
    static SqlCondition condition(String selection, String[] args) {
        return new SqlCondition() {
            @Override
            public String getSelection() {
                return selection;
            }

            @Override
            public String[] getSelectionArgs() {
                return args;
            }
        };
    }
}
