/*
 * Column names of the cached_resources table. Because toString returns the name, concatenating
 * VERSION into text yields "version".
 */
package app.selfupdate;

/**
 * The columns of the table of cached resource files ("cached_resources"). A column's text is its name.
 */
public enum CachedResourceColumn {
    VERSION("version"),
    NAME("name"),
    FLAVOR("flavor");

    public final String columnName;

    CachedResourceColumn(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        return columnName;
    }
}
