/*
 * Adds an enum setter to TreeFieldSetter's calls.
 */
package app.selfupdate;

/** A model tree builder that sets enum fields by name. */
public interface ModelTreeBuilder extends TreeFieldSetter {
    /**
     * Returns a builder so calls can be chained.
     */
    ModelTreeBuilder setEnum(String name, Enum value);
}
