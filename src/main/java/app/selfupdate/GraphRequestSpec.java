/*
 * Wraps one GraphRequest and derives keys from its variables only when the query is a
 * GQSQStringShape0S0000000_0; for any other query both readers return null.
 */
package app.selfupdate;

import com.facebook.graphql.query.GQSQStringShape0S0000000_0;

/**
 * A query request as the prefetcher, the batch fetcher and the query handles take it: the
 * request, and the key a prefetch of it is known by (its typeahead session and query).
 */
public final class GraphRequestSpec {
    public final GraphRequest graphRequest;

    public GraphRequestSpec(GraphRequest graphRequest) {
        this.graphRequest = graphRequest;
    }

    /** The prefetch key of a search results query; null for any other query. */
    public String cisKey() {
        if (!(this.graphRequest.query instanceof GQSQStringShape0S0000000_0)) {
            return null;
        }
        java.util.Map<String, Object> variables = ((GQSQStringShape0S0000000_0) this.graphRequest.query).variables;
        // Casts the typeahead_session_id and query variables to String, so a value of another type
        // throws ClassCastException; CisQueryKeys builds the key from that pair.
        return CisQueryKeys.buildKey((String) variables.get("typeahead_session_id"), (String) variables.get("query"));
    }

    /** The search session the request was made in. */
    public String sessionId() {
        // Reads session_id, which is a different variable from the typeahead_session_id that
        // cisKey uses.
        return this.graphRequest.query instanceof GQSQStringShape0S0000000_0
                ? (String) ((GQSQStringShape0S0000000_0) this.graphRequest.query).variables.get("session_id") : null;
    }
}
