package app.selfupdate;

/**
 * Told about an update check that was asked for.
 */
public interface UpdateCheckCallback {
}
