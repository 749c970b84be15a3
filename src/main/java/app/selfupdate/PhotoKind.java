package app.selfupdate;

/**
 * The kind of a 360 photo as the server names it; spherical photos get their own perf markers.
 */
public enum PhotoKind {
    SPHERICAL,
    UNKNOWN;

    /** The kind with this name, ignoring case; UNKNOWN for null or any other name. */
    public static PhotoKind fromString(String name) {
        return SPHERICAL.name().equalsIgnoreCase(name) ? SPHERICAL : UNKNOWN;
    }
}
