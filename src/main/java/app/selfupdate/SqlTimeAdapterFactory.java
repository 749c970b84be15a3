/*
 * Gson factory that returns a SqlTimeTypeAdapter only when the raw type is exactly java.sql.Time,
 * and null otherwise so Gson tries other factories.
 */
package app.selfupdate;

import java.sql.Time;

public final class SqlTimeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (typeToken.rawType == Time.class) {


            return (TypeAdapter<T>) new SqlTimeTypeAdapter();
        }
        return null;
    }
}
