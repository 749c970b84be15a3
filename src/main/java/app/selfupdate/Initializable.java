/*
 * Contract for one-time startup work that the application runs.
 */
package app.selfupdate;

/**
 * A task that the application runs once at start.
 */
public interface Initializable {
    void init();
}
