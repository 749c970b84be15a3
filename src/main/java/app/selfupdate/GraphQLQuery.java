/*
 * A query identified only by its integer id; getQueryString writes that id in decimal, so 1234
 * gives "1234".
 */
package app.selfupdate;

/**
 * A GraphQL query known by its number: the number names it to the server, so its text there is
 * the number written out.
 */
public class GraphQLQuery extends QueryParams {
    public final int queryId;

    public GraphQLQuery(int queryId) {
        this.queryId = queryId;
    }

    public String getQueryString() {
        return Integer.toString(this.queryId);
    }
}
