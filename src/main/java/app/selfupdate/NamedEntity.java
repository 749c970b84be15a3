/*
 * Read-only contract for anything that carries a string id, name and description.
 */
package app.selfupdate;

public interface NamedEntity {
    String getDescription();

    String getId();

    String getName();
}
