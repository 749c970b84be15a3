/*
 * Each create call returns a new JsonObjectMapper, so one caller's setting changes stay with that
 * caller.
 */
package app.selfupdate;

/** Makes a JSON mapper of the caller's own, whose settings it may change. */
public final class MapperFactory {
    private MapperFactory() {
    }

    public static JsonMapperHolder create() {
        return new JsonObjectMapper();
    }
}
