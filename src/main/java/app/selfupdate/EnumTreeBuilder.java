/*
 * A single-method builder contract; set returns a builder so that calls can be chained.
 */
package app.selfupdate;

/**
 * A tree builder that takes an enum field by name (kept under the name's hash, by the enum's
 * name).
 */
public interface EnumTreeBuilder {
    EnumTreeBuilder set(String name, Enum value);
}
