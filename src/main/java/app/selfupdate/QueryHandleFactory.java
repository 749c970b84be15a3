/*
 * Wraps a request spec and a name in a new GraphQLQuery on each call, caching nothing.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.GraphQLQuery;

/** Makes the query handles the GraphQL service runs (service 33773). */
public class QueryHandleFactory {
    public GraphQLQuery buildQuery(GraphRequestSpec spec, String name) {
        return new GraphQLQuery(name, spec);
    }
}
