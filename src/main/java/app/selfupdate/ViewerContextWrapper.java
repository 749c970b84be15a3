/*
 * Adds nothing to its parent; it only copies the given query's values.
 */
package app.selfupdate;

/**
 * The copy of a search query that a bootstrap module's config keeps.
 */
public final class ViewerContextWrapper extends ViewerContext2 {
    public ViewerContextWrapper(ViewerContext2 query) {
        super(query);
    }
}
