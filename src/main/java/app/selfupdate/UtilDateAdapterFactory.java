/*
 * Gson factory that returns a UtilDateTypeAdapter only when the raw type is exactly
 * java.util.Date, and null otherwise.
 */
package app.selfupdate;

import java.util.Date;

public final class UtilDateAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.rawType == Date.class) {
            return (TypeAdapter<T>) new UtilDateTypeAdapter();
        }
        return null;
    }
}
