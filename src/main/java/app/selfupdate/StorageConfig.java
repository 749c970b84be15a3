package app.selfupdate;

/** The storage (persistence) settings of an AR effect session, as the effect engine takes them. */
public final class StorageConfig {
}
