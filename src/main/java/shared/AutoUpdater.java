package shared;

/**
 * The over-the-air updater of the app's resources, as the React modules ask it for a file.
 */
public interface AutoUpdater {
    /** The path of the named file in the active update, or null when the update has none. */
    String getUpdatedPath(String fileName);
}
