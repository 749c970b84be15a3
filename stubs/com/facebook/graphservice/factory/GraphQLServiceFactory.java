// Stands in for com.facebook.graphservice.factory.GraphQLServiceFactory (native GraphQL service): makes model tree builders.
package com.facebook.graphservice.factory;

import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.tree.TreeJNI;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes builders of GraphQL model trees. A builder class is made through its public constructor
 * (String typeName, int typeTag, Tree source); the source is the tree the builder starts from, or
 * null for an empty one. Trees are serialized as the JSON of the response wire format (see
 * {@link TreeJNI}).
 */
public class GraphQLServiceFactory {
    private static final ObjectMapper JSON = new ObjectMapper();

    public GraphQLServiceFactory() {
    }

    /** A builder of a new, empty tree of the type. */
    public <T> T newTreeBuilder(String typeName, Class<T> builderClass, int typeTag) {
        return newTreeBuilder(typeName, builderClass, typeTag, null);
    }

    /** A builder starting from the fields of source. */
    public <T> T newTreeBuilder(String typeName, Class<T> builderClass, int typeTag, Tree source) {
        try {
            return builderClass.getConstructor(String.class, int.class, Tree.class).newInstance(typeName, typeTag, source);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot build " + builderClass.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    /** The tree as bytes: its fields as JSON, nested trees as objects, enums by name. */
    public ByteBuffer serializeTreeToByteBuffer(Tree tree) throws IOException {
        return ByteBuffer.wrap(JSON.writeValueAsBytes(toJson(tree)));
    }

    /** The tree written by {@link #serializeTreeToByteBuffer}, read as {@code cls}. */
    public <T extends Tree> T deserializeTreeFromByteBuffer(ByteBuffer buffer, Class<T> cls, int typeTag) throws IOException {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return TreeJNI.as(TreeJNI.fromJson(JSON.readValue(bytes, Map.class)), cls, typeTag);
    }

    private static Object toJson(Object value) {
        if (value instanceof TreeJNI) {
            Map<String, Object> json = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((TreeJNI) value).fields().entrySet()) {
                json.put(e.getKey(), toJson(e.getValue()));
            }
            return json;
        }
        if (value instanceof List) {
            List<Object> json = new ArrayList<>();
            for (Object item : (List<?>) value) {
                json.add(toJson(item));
            }
            return json;
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value;
    }
}
