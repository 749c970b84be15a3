/*
 * Gson factory that returns a SqlDateTypeAdapter only when the raw type is exactly java.sql.Date,
 * and null otherwise so Gson tries other factories.
 */
package app.selfupdate;

import java.sql.Date;

public final class SqlDateAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.rawType == Date.class) {
            return (TypeAdapter<T>) new SqlDateTypeAdapter();
        }
        return null;
    }
}
