/*
 * Holds the filter provider a JSON mapper writes with.
 */
package app.selfupdate;

/** How a {@link JsonObjectMapper} writes JSON: the filter provider it writes with, if any. */
public final class SerializationConfig {
    public final SimpleFilterProvider _filterProvider;

    /** A copy of base (which may be null) that writes with the given filters. */
    public SerializationConfig(SerializationConfig base, SimpleFilterProvider filterProvider) {
        // The filter provider is the only state, so the new config carries just the filters given,
        // and base's own provider is not kept.
        this._filterProvider = filterProvider;
    }
}
