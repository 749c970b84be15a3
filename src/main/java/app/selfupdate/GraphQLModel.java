/*
 * Wraps a TreeJNI result tree and gives each kind of reader several names: the string, nested tree
 * and list readers each reduce to one of TreeJNI's stringValue, treeValue or listValue calls. Enum
 * reads all go through A5S, which looks up the stored string among the constants of the default
 * value's enum class. Readers with the same kind behave identically, so callers can use whichever
 * name their generated code expects without any change in result.
 */
package app.selfupdate;

import com.facebook.graphservice.tree.TreeJNI;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Map;

/**
 * A GraphQL model: a result tree read by field number (see {@link TreeJNI} for the numbers and
 * the wire format). Model readers take the field, the shape class to read it as and that shape's
 * type tag.
 */
public class GraphQLModel extends TreeJNI {

    public GraphQLModel(int typeTag, Map<String, Object> fields) {
        super(typeTag, fields);
    }

    /** An empty model of the type; the field numbers of the shape are not needed by a plain tree. */
    public GraphQLModel(int typeTag, int[] fieldNumbers) {
        // Delegates with a new empty HashMap, so each model gets its own field map and shares none
        // with other models.
        this(typeTag, new HashMap<String, Object>());
    }

    public String getString(int field) {
        return stringValue(field);
    }

    public final String A5U(int field) {
        return stringValue(field);
    }

    /** An enum field; a missing or unknown value gives {@code defaultValue}. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Enum A5S(int field, Enum defaultValue) {
        // Constants are matched by exact name: a stored "ACTIVE" gives the constant ACTIVE, while
        // "active" makes valueOf throw and the default is returned.
        String name = stringValue(field);
        if (name == null) {
            return defaultValue;
        }
        try {
            // getDeclaringClass rather than getClass keeps this working when the default is a
            // constant with its own body. A null defaultValue is returned as is when the field is
            // missing, but throws a NullPointerException here when a name is present.
            return Enum.valueOf(defaultValue.getDeclaringClass(), name);
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public final Object getModel(int field, Class<?> cls, int typeTag) {
        return treeValue(field, cls, typeTag);
    }

    public final Object A5N(int field, Class<?> cls, int typeTag) {
        return treeValue(field, cls, typeTag);
    }

    public final Object getTreeModel(int field, Class<?> cls, int typeTag) {
        return treeValue(field, cls, typeTag);
    }

    public final Object getTreeValue(int field, Class<?> cls, int typeTag) {
        return treeValue(field, cls, typeTag);
    }

    public final ImmutableList getList(int field, Class<?> cls, int typeTag) {
        return listValue(field, cls, typeTag);
    }

    public final ImmutableList getModelList(int field, Class<?> cls, int typeTag) {
        return listValue(field, cls, typeTag);
    }

    public final ImmutableList A5Q(int field, Class<?> cls, int typeTag) {
        return listValue(field, cls, typeTag);
    }

    /** An enum field; a missing or unknown value gives {@code defaultValue}. */
    public final Enum getEnumValue(int field, Enum defaultValue) {
        return A5S(field, defaultValue);
    }
}
