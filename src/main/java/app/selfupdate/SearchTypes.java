/*
 * A constants-only holder; the private constructor prevents instances.
 */
package app.selfupdate;

/** The types of search queries. */
public final class SearchTypes {
    public static final String DEFAULT_TYPE = "default";

    private SearchTypes() {
    }
}
