package app.selfupdate;

/** The export settings of an AR effect session, as the effect engine takes them. */
public final class ExportConfig {
}
