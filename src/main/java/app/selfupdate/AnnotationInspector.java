/*
 * Turns Jackson's JsonSubTypes and JsonTypeName annotations into plain values. Subtypes declared
 * on a member or on a class go through one shared converter, and the type name is read directly
 * from the raw class.
 */
package app.selfupdate;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Reads the polymorphic type annotations: the subtypes that a class or a member declares
 * ({@link JsonSubTypes}) and the name a class gives itself ({@link JsonTypeName}).
 */
public class AnnotationInspector {

    /** The subtypes declared on a member, or null when it declares none. */
    public Collection<NamedSubtype> findTypesFor(MemberInfo member) {
        return subtypes(member.member.getAnnotation(JsonSubTypes.class));
    }

    /** The subtypes declared on a class, or null when it declares none. */
    public Collection<NamedSubtype> findSubtypes(ClassInfo type) {
        return subtypes(type.getRawClass().getAnnotation(JsonSubTypes.class));
    }

    /** The type name a class gives itself, or null. */
    public String findTypeName(ClassInfo type) {
        JsonTypeName name = type.getRawClass().getAnnotation(JsonTypeName.class);
        return name == null ? null : name.value();
    }

    /**
     * Converts each declared subtype entry into a NamedSubtype of its class and name, in
     * declaration order.
     */
    private static Collection<NamedSubtype> subtypes(JsonSubTypes declared) {
        // Returning null rather than an empty list lets callers tell a missing annotation apart
        // from one that declares no subtypes.
        if (declared == null) {
            return null;
        }
        List<NamedSubtype> list = new ArrayList<>();
        for (JsonSubTypes.Type type : declared.value()) {
            list.add(new NamedSubtype(type.value(), type.name()));
        }
        return list;
    }
}
