package app.selfupdate;

/** The filter settings of an AR effect session, as the effect engine takes them. */
public final class FilterConfig {
}
