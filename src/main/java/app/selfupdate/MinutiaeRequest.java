/*
 * Value object describing one minutiae fetch; toGraphQlRequest turns it into the request the query
 * executor takes, and equals and hashCode compare all six fields, so equal requests can be
 * recognized, for example as map keys.
 */
package app.selfupdate;

import com.facebook.graphql.query.GQSQStringShape0S0000000_0;

import java.util.Objects;

/**
 * A fetch of minutiae: the verb whose objects are fetched (null for the verb suggestions
 * themselves), the typed text they must match, the composer session, the surface, how many to
 * fetch, and whether it is a prefetch. Equal requests are one fetch.
 */
public final class MinutiaeRequest {
    /** The query of the verb suggestions and of a verb's objects. */
    public static final int SUGGESTIONS_QUERY_ID = 1047818263;
    public static final int OBJECTS_QUERY_ID = 848199015;

    public final String verbId;
    public final String query;
    public final String sessionId;
    public final String surface;
    public final int count;
    public final FetchMode mode;

    public MinutiaeRequest(String verbId, String query, String sessionId, String surface, int count, FetchMode mode) {
        this.verbId = verbId;
        this.query = query;
        this.sessionId = sessionId;
        this.surface = surface;
        this.count = count;
        this.mode = mode;
    }

    /** The GraphQL query of the fetch. */
    public GraphQlRequest toGraphQlRequest() {
        // The query is chosen by verbId alone: null picks the suggestions query and any id the
        // objects query, so a request with a verb id always fetches objects.
        GQSQStringShape0S0000000_0 graphQlQuery = new GQSQStringShape0S0000000_0(verbId == null ? SUGGESTIONS_QUERY_ID : OBJECTS_QUERY_ID);
        // verb_id and query are put only when non-null, so the server sees them absent rather than
        // null; session_id and surface are put whatever their value.
        if (verbId != null) {
            graphQlQuery.putString("verb_id", verbId);
        }
        if (query != null) {
            graphQlQuery.putString("query", query);
        }
        graphQlQuery.putString("session_id", sessionId);
        graphQlQuery.putString("surface", surface);
        graphQlQuery.putInt("count", count);
        // The enum constant's name is sent, so renaming a FetchMode constant changes what the
        // server receives, and a null mode throws NullPointerException here.
        graphQlQuery.putString("fetch_mode", mode.name());
        return GraphQlRequest.create(graphQlQuery);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MinutiaeRequest)) {
            return false;
        }
        MinutiaeRequest request = (MinutiaeRequest) other;
        // Compares the same six fields hashCode hashes, keeping the two consistent: two prefetches
        // of one verb, text, session, surface and count are equal, while the same fetch with
        // another mode is not.
        return count == request.count && mode == request.mode && Objects.equals(verbId, request.verbId)
                && Objects.equals(query, request.query) && Objects.equals(sessionId, request.sessionId)
                && Objects.equals(surface, request.surface);
    }

    @Override
    public int hashCode() {
        return Objects.hash(verbId, query, sessionId, surface, count, mode);
    }
}
