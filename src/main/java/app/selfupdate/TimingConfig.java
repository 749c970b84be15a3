package app.selfupdate;

/** The timing settings of an AR effect session, as the effect engine takes them. */
public final class TimingConfig {
}
