/*
 * Single-method interface exposing only a token's display name.
 */
package app.selfupdate;

/**
 * A typeahead token read by its display name.
 */
public interface NamedToken {
    String getName();
}
