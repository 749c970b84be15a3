package app.selfupdate;

/** The threading settings of an AR effect session, as the effect engine takes them. */
public final class ThreadConfig {
}
