/*
 * A single callback; each implementation decides which field a given hash selects.
 */
package app.selfupdate;

/** A model builder that sets enum fields by the hash of their name. */
public interface PageBuilderEnumSetter {
    void setEnum(int nameHash, Enum value);
}
