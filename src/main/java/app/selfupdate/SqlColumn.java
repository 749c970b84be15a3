package app.selfupdate;

/**
 * A table column as SQL that is built up as text takes it (its name); {@link Column} is one.
 */
public interface SqlColumn {
}
