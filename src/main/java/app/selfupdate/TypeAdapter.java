/*
 * Gson calls the final stream methods, which wrap Gson's reader or writer in the app's types and
 * pass them to the abstract pair that subclasses implement.
 */
package app.selfupdate;

/**
 * Reads and writes one type as JSON through the app's {@link JsonReader} and {@link JsonWriter};
 * as a Gson type adapter it serves the Gson that {@link Gson} builds.
 */
public abstract class TypeAdapter<T> extends com.google.gson.TypeAdapter<T> {
    public abstract T read(JsonReader reader);

    public abstract void write(JsonWriter writer, T value);

    @Override
    public final T read(com.google.gson.stream.JsonReader in) {
        return read(new JsonReader(in));
    }

    @Override
    public final void write(com.google.gson.stream.JsonWriter out, T value) {
        write(new JsonWriter(out), value);
    }
}
