/*
 * Named photo kinds with a fixed set of shared instances; the constructor is protected so
 * subclasses can add kinds.
 */
package app.selfupdate;

/**
 * The kind of a 360 photo as the server names it; spherical photos get their own perf markers.
 * Kinds are compared by identity; {@link ImageSourceType} adds the kinds that say where a photo's
 * pixels come from.
 */
public class PhotoKind {
    public static final PhotoKind SPHERICAL = new PhotoKind("SPHERICAL");
    public static final PhotoKind UNKNOWN = new PhotoKind("UNKNOWN");

    private final String name;

    protected PhotoKind(String name) {
        this.name = name;
    }

    /** The kind with this name, ignoring case; UNKNOWN for null or any other name. */
    public static PhotoKind fromString(String name) {
        // Example: "Spherical" gives SPHERICAL, while null or "CYLINDRICAL" give UNKNOWN; subclass
        // kinds are never returned.
        return SPHERICAL.name.equalsIgnoreCase(name) ? SPHERICAL : UNKNOWN;
    }

    @Override
    public String toString() {
        // Returns the name as given at construction, e.g. "SPHERICAL".
        return name;
    }
}
