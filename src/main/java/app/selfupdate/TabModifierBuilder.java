/*
 * A mutable builder with one public flag, which stays false until a caller sets it.
 */
package app.selfupdate;

/** Builds a search query's tab modifier: whether the search stays scoped to the tab. */
public final class TabModifierBuilder {
    public boolean scoped;
}
