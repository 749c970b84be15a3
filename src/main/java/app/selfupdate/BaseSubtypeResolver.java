/*
 * Gathers the named subtypes that apply to a class or to a property into one HashMap keyed by
 * NamedSubtype, and returns its values. Both methods cast this to StandardSubtypeResolver, so they
 * work only on that subclass, and every candidate goes through
 * StandardSubtypeResolver.collectSubtypes with the same map. Registered subtypes assignable to the
 * base class are added first. For a property, the types the inspector finds on the member come
 * next. The base class itself goes in last with a null name.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;

// BaseSubtypeResolver — abstract subtype discovery base.
public abstract class BaseSubtypeResolver {

    /**
     * Returns the registered subtypes that the type's raw class is assignable from, plus the type
     * itself. Order follows HashMap iteration, not registration order.
     */
    public final Collection<NamedSubtype> collectSubtypesForType(final ClassInfo type, final MapperSettings ctxt,
            final AnnotationInspector dc) {
        // Throws ClassCastException for any other subclass; the registered set and collectSubtypes
        // both belong to StandardSubtypeResolver.
        final StandardSubtypeResolver resolver = (StandardSubtypeResolver) this;
        // Key and value are the same NamedSubtype, so entries reached by more than one path fall
        // under one key as far as NamedSubtype's equals and hashCode allow.
        final HashMap<NamedSubtype, NamedSubtype> collected = new HashMap<NamedSubtype, NamedSubtype>();

        final LinkedHashSet<NamedSubtype> registeredSubtypes = resolver._registeredSubtypes;
        // With no registrations, only the base type itself is collected.
        if (registeredSubtypes != null) {
            final Class<?> baseClass = type.getRawClass();
            for (final NamedSubtype registered : registeredSubtypes) {
                // Keeps registered classes that are the base class or extend or implement it; for
                // example, base Animal accepts Dog but skips String.
                if (baseClass.isAssignableFrom(registered._class)) {
                    final ClassInfo resolvedType = ClassInfo.resolveType(registered._class, dc, ctxt);
                    StandardSubtypeResolver.collectSubtypes(resolver, resolvedType, registered, ctxt, dc, collected);
                }
            }
        }
        // The base type goes in last, with a null name.
        StandardSubtypeResolver.collectSubtypes(resolver, type, new NamedSubtype(type.getRawClass(), null), ctxt, dc,
                collected);
        return new ArrayList<NamedSubtype>(collected.values());
    }

    /**
     * Like the type variant, but the base is the known subtype's class when one is given and the
     * member's raw class otherwise, and subtypes declared on the member are added too.
     */
    public final Collection<NamedSubtype> collectSubtypesForProperty(
            final MemberInfo baseType, final MapperSettings ctxt, final AnnotationInspector dc,
            final TypeDescriptor knownSub) {
        final StandardSubtypeResolver resolver = (StandardSubtypeResolver) this;
        final Class<?> baseClass;
        if (knownSub == null) {
            baseClass = baseType.getRawClass();
        } else {
            baseClass = knownSub._class;
        }
        final HashMap<NamedSubtype, NamedSubtype> collected = new HashMap<NamedSubtype, NamedSubtype>();

        final LinkedHashSet<NamedSubtype> registeredSubtypes = resolver._registeredSubtypes;
        if (registeredSubtypes != null) {
            for (final NamedSubtype registered : registeredSubtypes) {
                if (baseClass.isAssignableFrom(registered._class)) {
                    final ClassInfo resolvedType = ClassInfo.resolveType(registered._class, dc, ctxt);
                    StandardSubtypeResolver.collectSubtypes(resolver, resolvedType, registered, ctxt, dc, collected);
                }
            }
        }
        // Declared subtypes skip the assignability check that registered ones pass; a null result
        // adds nothing.
        final Collection<NamedSubtype> propertySubtypes = dc.findTypesFor(baseType);
        if (propertySubtypes != null) {
            for (final NamedSubtype subtype : propertySubtypes) {
                final ClassInfo resolvedType = ClassInfo.resolveType(subtype._class, dc, ctxt);
                StandardSubtypeResolver.collectSubtypes(resolver, resolvedType, subtype, ctxt, dc, collected);
            }
        }
        // The base class enters with a null name and is resolved the same way as the subtypes
        // before collection.
        final NamedSubtype baseEntry = new NamedSubtype(baseClass, null);
        final ClassInfo baseResolvedType = ClassInfo.resolveType(baseClass, dc, ctxt);
        StandardSubtypeResolver.collectSubtypes(resolver, baseResolvedType, baseEntry, ctxt, dc, collected);
        return new ArrayList<NamedSubtype>(collected.values());
    }
}
