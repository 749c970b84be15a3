package app.selfupdate;

/** The tags settings of an AR effect session, as the effect engine takes them. */
public final class TagConfig {
}
