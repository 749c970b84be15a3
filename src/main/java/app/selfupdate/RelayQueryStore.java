/*
 * Builds the single cache entry for a query name, its variables and an optional scope.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The persisted queries (service 34245): the entry of a query name with its variables. */
public class RelayQueryStore {
    /**
     * A TreeMap sorts the variables, so {b=2, a=1} and {a=1, b=2} give the same hash. Null
     * variables or a null variable name throw.
     */
    public List<QueryEntry> findQueries(String queryName, Map<String, Object> variables, String scope) {
        // The hash joins the query name and its variables, sorted, after the separator.
        String queryHash = StringUtils2.concat(queryName, ConstantStrings.$const$string(301), new TreeMap<>(variables).toString());
        // With scope "s" the key is "s:" followed by the hash; with no scope the key is the hash
        // itself.
        String cacheKey = scope == null ? queryHash : StringUtils2.concat(scope, ":", queryHash);
        return Collections.singletonList(new QueryEntry(queryHash, cacheKey));
    }
}
