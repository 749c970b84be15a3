package app.selfupdate;

/** The data sources settings of an AR effect session, as the effect engine takes them. */
public final class DataConfig {
}
