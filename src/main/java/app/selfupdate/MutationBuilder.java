/*
 * primaryKey is public and stays null until a caller sets it.
 */
package app.selfupdate;

/** Builds a story mutation: the key of the story it changes. */
public class MutationBuilder {
    public String primaryKey;
}
