/*
 * setField is a default method that forwards to setEnum, so an implementer writes only setEnum and
 * gets both names.
 */
package app.selfupdate;

/** A model tree builder that sets an enum field by name (as {@link ModelTreeBuilder#setEnum}). */
public interface TreeFieldSetter {
    ModelTreeBuilder setEnum(String name, Enum value);

    default ModelTreeBuilder setField(String name, Enum value) {
        return setEnum(name, value);
    }
}
