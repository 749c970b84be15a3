/*
 * Wraps a raw class for annotation lookup. resolveType keeps only the class and reads neither the
 * inspector nor the settings.
 */
package app.selfupdate;

/**
 * A class as the subtype resolver inspects it, for its annotations.
 */
public final class ClassInfo {
    private final Class<?> rawClass;

    private ClassInfo(Class<?> rawClass) {
        this.rawClass = rawClass;
    }

    /** The class to inspect, under the mapper's settings and annotation inspector. */
    public static ClassInfo resolveType(Class<?> cls, AnnotationInspector inspector, MapperSettings settings) {
        return new ClassInfo(cls);
    }

    public Class<?> getRawClass() {
        return rawClass;
    }
}
