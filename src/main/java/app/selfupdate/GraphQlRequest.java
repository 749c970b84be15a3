/*
 * A request that keeps its query object both in the parent and in the public query field; create
 * is the plain factory for it.
 */
package app.selfupdate;

/** A GraphQL query or mutation ready to run; the query holds its id and variables. */
public class GraphQlRequest extends BaseGraphRequest {
    public final Object query;

    protected GraphQlRequest(Object query) {
        super(query);
        this.query = query;
    }

    public static GraphQlRequest create(Object query) {
        return new GraphQlRequest(query);
    }
}
