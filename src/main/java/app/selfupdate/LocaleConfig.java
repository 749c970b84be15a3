package app.selfupdate;

/** The locale settings of an AR effect session, as the effect engine takes them. */
public final class LocaleConfig {
}
