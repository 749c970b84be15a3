/*
 * Collects a request's variables in the order they are set, and also exposes the "input" variable
 * as a typed field. Every setter funnels into setParam, so all of them behave the same way.
 */
package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A GraphQL query or mutation to send: its id and its variables. The client posts them as
 * {"query": id, "variables": {...}}.
 */
public class GraphQLParams {
    private final String queryId;
    public final Variables queryParams = new Variables();

    /** The variables of a query; {@code input} is the call input put under "input". */
    public static final class Variables {
        public Object input;
        /**
         * A LinkedHashMap keeps variables in insertion order; setting a name again replaces its
         * value but keeps its first position.
         */
        public final Map<String, Object> values = new LinkedHashMap<>();
    }

    public GraphQLParams(String queryId) {
        this.queryId = queryId;
    }

    public String getQueryId() {
        return queryId;
    }

    public final void setParam(String name, Object value) {
        queryParams.values.put(name, value);
        // Only the name "input" is mirrored into the input field, so a later put of "input"
        // overwrites both places at once.
        if ("input".equals(name)) {
            queryParams.input = value;
        }
    }

    public final void put(String name, Object value) {
        setParam(name, value);
    }

    public final void setListParam(String name, java.util.List value) {
        setParam(name, value);
    }

    public final void setIntParam(String name, int value) {
        setParam(name, value);
    }
}
