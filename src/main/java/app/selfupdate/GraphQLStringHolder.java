/*
 * An immutable wrapper around one query text, stored exactly as given, including null.
 */
package app.selfupdate;

/** The text of a request's query as it is logged. */
public final class GraphQLStringHolder {
    public final String queryText;

    public GraphQLStringHolder(String queryText) {
        this.queryText = queryText;
    }
}
