/*
 * Wraps a library Gson whose builder gets one adapter factory for each date type, in the order
 * listed. toJson and fromJson forward to that Gson unchanged.
 */
package app.selfupdate;

import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * The app's Gson: Gson with the app's date adapters (java.util.Date, java.sql.Date and
 * java.sql.Time) registered, each asked through its factory.
 */
public final class Gson {
    private final com.google.gson.Gson delegate;

    public Gson() {
        GsonBuilder builder = new GsonBuilder();
        for (TypeAdapterFactory factory : new TypeAdapterFactory[] {
                UtilDateTypeAdapter.FACTORY, SqlDateTypeAdapter.FACTORY, SqlTimeTypeAdapter.FACTORY}) {
            builder.registerTypeAdapterFactory(new com.google.gson.TypeAdapterFactory() {
                @Override
                public <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gson,
                        com.google.gson.reflect.TypeToken<T> type) {
                    // Each bridge passes this wrapper, not the library Gson, and rewraps the
                    // TypeToken, so the app's factories see the app's types; a factory that
                    // returns null leaves that type to Gson's default handling.
                    return factory.create(Gson.this, new TypeToken<>(type));
                }
            });
        }
        this.delegate = builder.create();
    }

    public String toJson(Object value) {
        return delegate.toJson(value);
    }

    public <T> T fromJson(String json, Type type) {
        return delegate.fromJson(json, type);
    }
}
