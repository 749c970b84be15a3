/*
 * A value key: two keys are equal when version, name and resource id all match, with null matching
 * null, and the hash uses the same three fields, so it is safe to use in hash maps and sets.
 */
package app.selfupdate;

import java.util.Objects;

/** Identifies one resource fetch: resource version, name and resource id. */
public final class FetchKey {
    public final int version;
    public final String name;
    public final String resourceId;

    public FetchKey(int version, String name, String resourceId) {
        this.version = version;
        this.name = name;
        this.resourceId = resourceId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FetchKey)) {
            return false;
        }
        FetchKey other = (FetchKey) o;
        return version == other.version && Objects.equals(name, other.name) && Objects.equals(resourceId, other.resourceId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, name, resourceId);
    }

    @Override
    public String toString() {
        // Example: version 2, name icons, id a7 gives 2:icons:a7; a null field prints as null.
        return version + ":" + name + ":" + resourceId;
    }
}
