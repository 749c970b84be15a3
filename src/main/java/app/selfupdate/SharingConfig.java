package app.selfupdate;

/** The sharing settings of an AR effect session, as the effect engine takes them. */
public final class SharingConfig {
}
