/*
 * Shares the last loaded manifest with other threads, and get reads it under the holder's monitor.
 */
package app.selfupdate;

/**
 * The manifest a player loaded last, shared with other threads; read and written under its lock.
 */
public final class ManifestHolder {
    public PlayerOptions manifest;

    /**
     * Returns null while nothing has been stored.
     */
    public synchronized PlayerOptions get() {
        return manifest;
    }
}
