/*
 * Adds nothing to ConfigKey. DEFAULT is a single shared instance.
 */
package app.selfupdate;

/**
 * Options of a gate or config read, as the feed cache's prefetch checks name them: a
 * {@link ConfigKey} that the read fills in the same way.
 */
public class ReadOptions extends ConfigKey {

    public static final ReadOptions DEFAULT = new ReadOptions();
}
