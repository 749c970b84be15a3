package app.selfupdate;

/** A request's query as text (its id for a {@link GraphQLParams} query). */
public class BaseGraphRequest {
    public final GraphQLStringHolder params;

    protected BaseGraphRequest(Object query) {
        this.params = new GraphQLStringHolder(
                query instanceof GraphQLParams ? ((GraphQLParams) query).getQueryId() : String.valueOf(query));
    }
}
