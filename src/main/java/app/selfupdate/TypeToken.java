/*
 * Keeps only the raw class of Gson's token, so List<String> and List<Integer> look the same to
 * factories.
 */
package app.selfupdate;

/**
 * The type a type adapter factory is asked for; factories match on its raw class.
 */
public final class TypeToken<T> {
    public final Class<? super T> rawType;

    public TypeToken(com.google.gson.reflect.TypeToken<T> type) {
        this.rawType = type.getRawType();
    }
}
