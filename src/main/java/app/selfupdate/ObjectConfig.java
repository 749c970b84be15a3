package app.selfupdate;

/** The object (X-Ray) recognition settings of an AR effect session, as the effect engine takes them. */
public final class ObjectConfig {
}
