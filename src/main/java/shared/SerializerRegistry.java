/*
 * Maps each class to its generated Jackson serializer in one static map shared by every thread.
 * Lookups from Jackson and from direct callers go through find. On a miss, find loads and
 * initializes the class named after the type, so registration happens as a side effect of that
 * initialization. It then reads the map again.
 */
package shared;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.ser.Serializers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The generated serializers by the class they write. A generated serializer, named after its class
 * with "Serializer" added, registers itself when loaded; the app's JSON mapper asks
 * {@link #SERIALIZERS} for a class's serializer, which loads the generated one on first use.
 */
public final class SerializerRegistry {
    /**
     * ConcurrentHashMap lets register and find run on several threads at once. A later register
     * for the same class replaces the earlier serializer, and a null key or serializer throws
     * NullPointerException.
     */
    private static final Map<Class<?>, JsonSerializer<?>> BY_CLASS = new ConcurrentHashMap<>();

    /** The registered serializers, as Jackson asks for them. */
    public static final Serializers SERIALIZERS = new Serializers.Base() {
        @Override
        public JsonSerializer<?> findSerializer(SerializationConfig config, JavaType type, BeanDescription beanDesc) {
            // Only the raw class of the declared type is looked up, so generic parameters play no
            // part. A null result tells Jackson that this provider has no serializer for the type.
            return find(type.getRawClass());
        }
    };

    private SerializerRegistry() {
    }

    public static void register(Class<?> type, JsonSerializer<?> serializer) {
        BY_CLASS.put(type, serializer);
    }

    /** The serializer of the class, loading its generated serializer if there is one; else null. */
    public static JsonSerializer<?> find(Class<?> type) {
        JsonSerializer<?> serializer = BY_CLASS.get(type);
        if (serializer == null) {
            try {
                // Passing true forces the serializer class's static initializer to run, and the
                // type's own class loader finds a serializer packaged alongside it. For example,
                // com.x.Foo loads com.x.FooSerializer.
                Class.forName(type.getName() + "Serializer", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                return null;
            }
            // The map is read again after loading. If the loaded class never registered, or was
            // already initialized earlier without registering, the result stays null and null is
            // returned.
            serializer = BY_CLASS.get(type);
        }
        return serializer;
    }
}
