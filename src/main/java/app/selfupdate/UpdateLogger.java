package app.selfupdate;

/**
 * Logger of the self-update screens.
 */
public interface UpdateLogger {
}
