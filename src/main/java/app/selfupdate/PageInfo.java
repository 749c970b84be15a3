/*
 * Immutable: both values are fixed at construction, so a new position needs a new object.
 */
package app.selfupdate;

/**
 * Where a paginated connection stands: the cursor to fetch the next page from and whether there is
 * one.
 */
public class PageInfo {
    public final String endCursor;
    public final boolean hasNextPage;

    public PageInfo(String endCursor, boolean hasNextPage) {
        this.endCursor = endCursor;
        this.hasNextPage = hasNextPage;
    }
}
