package app.selfupdate;

/**
 * Makes the type adapter for the types it handles, or returns null so that {@link Gson} asks
 * the next factory.
 */
public interface TypeAdapterFactory {
    <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken);
}
