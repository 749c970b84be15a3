package app.selfupdate;

/**
 * Something the update components wait for before they start.
 */
public interface UpdateDependency {
}
