/*
 * Gathers subtypes in two ways: registerSubtypes keeps an insertion-ordered set without
 * duplicates, and collectSubtypes walks the subtypes that the annotations declare, depth first,
 * into a map the caller owns. The map is both the result and the visited set, which ends the walk
 * on types already seen.
 */
package app.selfupdate;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;

/**
 * The subtype resolver: the subtypes registered with it, and those that the types declare through
 * their annotations, each once, named where a name is known.
 */
public class StandardSubtypeResolver extends BaseSubtypeResolver {
    public LinkedHashSet<NamedSubtype> _registeredSubtypes;

    public void registerSubtypes(NamedSubtype... types) {
        // Created lazily, so the field stays null until the first registration.
        if (_registeredSubtypes == null) {
            _registeredSubtypes = new LinkedHashSet<>();
        }
        for (NamedSubtype type : types) {
            _registeredSubtypes.add(type);
        }
    }

    /**
     * Adds the type under its name (its own type name when the entry has none), then, the first
     * time it is seen, the subtypes it declares. A named entry replaces an unnamed one.
     */
    public static void collectSubtypes(StandardSubtypeResolver resolver, ClassInfo type, NamedSubtype namedType,
            MapperSettings settings, AnnotationInspector inspector, HashMap<NamedSubtype, NamedSubtype> collected) {
        // A name is looked up only when the entry has none; a null from the inspector leaves it
        // unnamed.
        if (!namedType.hasName()) {
            String name = inspector.findTypeName(type);
            if (name != null) {
                namedType = new NamedSubtype(namedType._class, name);
            }
        }
        NamedSubtype seen = collected.get(namedType);
        if (seen != null) {
            if (!seen.hasName() && namedType.hasName()) {
                // A HashMap put with an equal key keeps the old key but replaces the value, so the
                // named entry is what is read back.
                collected.put(namedType, namedType);
            }
            // Already visited: its subtypes were gathered the first time, so the walk stops here
            // rather than repeating or looping.
            return;
        }
        collected.put(namedType, namedType);
        Collection<NamedSubtype> declared = inspector.findSubtypes(type);
        if (declared != null) {
            for (NamedSubtype subtype : declared) {
                // Each declared subtype gets its class info from the same inspector and settings
                // before the recursion.
                ClassInfo subtypeInfo = ClassInfo.resolveType(subtype._class, inspector, settings);
                collectSubtypes(resolver, subtypeInfo, subtype, settings, inspector, collected);
            }
        }
    }
}
