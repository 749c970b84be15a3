/*
 * Value key for caching parsers: two keys match only when both the id and the type string are
 * equal, so one id cached under different types stays separate.
 */
package app.selfupdate;

/**
 * Key of the XML parser cache: a resource id and its type ("drawable", "xml", "anim").
 */
public final class ResourceCacheKey {
    public final int id;
    /**
     * Must not be null, because equals and hashCode both call methods on it.
     */
    public final String type;

    public ResourceCacheKey(int id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ResourceCacheKey)) {
            return false;
        }
        ResourceCacheKey key = (ResourceCacheKey) other;
        return key.id == this.id && key.type.equals(this.type);
    }

    @Override
    public int hashCode() {
        return this.id * 31 + this.type.hashCode();
    }
}
