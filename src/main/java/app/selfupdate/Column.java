/*
 * A named, typed column whose toString returns just its name, so a column can be concatenated
 * straight into SQL text. names joins a list of them for column lists.
 */
package app.selfupdate;

import java.util.List;

/**
 * A column of an app database table: its name and its SQL type with constraints
 * ("INTEGER NOT NULL"). Reads as its name in SQL that is built up as text.
 */
public class Column implements SqlColumn {
    public final String name;
    public final String type;

    public Column(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /** The names of the columns, comma-separated. */
    static String names(List<Column> columns) {
        StringBuilder sb = new StringBuilder();
        for (Column column : columns) {
            // A separator goes before every name except the first; for example, columns a and b
            // give "a, b", and an empty list gives an empty string.
            sb.append(sb.length() == 0 ? "" : ", ").append(column.name);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return name;
    }
}
