/*
 * DESTROYED is ordered below INITIALIZED, so compareTo puts a destroyed owner behind one that was
 * never created.
 */
package app.selfupdate;

/**
 * The states of a lifecycle, lowest first, so states compare by how far the owner has come.
 */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
