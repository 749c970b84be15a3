/*
 * Holds the settings of one feed query run in public mutable fields, then copies them onto a
 * GraphQLParams as named variables through applyTo.
 */
package app.selfupdate;

import java.util.Arrays;
import java.util.Locale;

/**
 * How a feed query is run: its client query id, query type and context, analytics tags, whether
 * it ends after the first fresh response, and the locale it is asked in. Applied to the query as
 * variables.
 */
public final class QueryExecutionParams {
    public String clientQueryId;
    public int hackQueryType;
    public String hackQueryContext;
    public String[] analyticTags = new String[0];
    public boolean terminateAfterFreshResponse;
    public Locale locale;

    public void applyTo(GraphQLParams query) {
        // The client query id and the locale are set only when present; the other four variables
        // are always set, even a null query context.
        if (clientQueryId != null) {
            query.setParam("client_query_id", clientQueryId);
        }
        query.setParam("query_type", hackQueryType);
        query.setParam("query_context", hackQueryContext);
        query.setParam("analytics_tags", Arrays.asList(analyticTags));
        query.setParam("terminate_after_fresh_response", terminateAfterFreshResponse);
        if (locale != null) {
            // Locale.toString joins language and country with an underscore, so Locale.US is sent
            // as en_US.
            query.setParam("locale", locale.toString());
        }
    }
}
