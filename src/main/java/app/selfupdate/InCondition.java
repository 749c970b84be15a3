/*
 * Builds a parameterized SQL membership test that can be used as a SqlCondition. getSelection
 * writes one placeholder per value, and getSelectionArgs gives the values in the same order. For
 * example, column "id" with values [1, 2, 3] gives "id IN (?, ?, ?)" and the arguments "1", "2",
 * "3".
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * column IN (values), or NOT IN when not inclusive; the values are parameters.
 */
public final class InCondition implements SqlCondition {
    private final String column;
    private final List<?> values;
    private final boolean inclusive;

    public InCondition(String column, List<?> values, boolean inclusive) {
        this.column = column;
        this.values = values;
        this.inclusive = inclusive;
    }

    @Override
    public String getSelection() {
        // An empty list gives "IN ()" with no arguments, because the placeholder count always
        // equals values.size().
        return column + (inclusive ? " IN (" : " NOT IN (") + String.join(", ", Collections.nCopies(values.size(), "?")) + ")";
    }

    @Override
    public String[] getSelectionArgs() {
        List<String> args = new ArrayList<>();
        for (Object value : values) {
            // String.valueOf turns a null value into the text "null", not an SQL NULL.
            args.add(String.valueOf(value));
        }
        return args.toArray(new String[0]);
    }
}
