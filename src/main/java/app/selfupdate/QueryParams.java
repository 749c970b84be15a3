/*
 * Keeps a query's variables in an insertion-ordered map. The builder constructor fixes the
 * variable names and the order they are sent in; the put methods add or overwrite single names
 * afterwards.
 */
package app.selfupdate;

import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.collect.ImmutableList;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The variables of a GraphQL query, by name. Those of a search results page are made from its
 * builder's values ({@link #values}, kept to be changed in a new builder).
 */
public class QueryParams {
    public final Map<String, Object> variables = new LinkedHashMap<>();
    public final QueryParamsBuilder values;
    /** No page size was given: the stream configuration's first size is used. */
    public final boolean needsSplit;
    /**
     * The builder's entity id list, held as given.
     */
    public final ImmutableList preloadedIds;

    /**
     * A plain variables map with no builder: values is null, so such params cannot seed a new
     * QueryParamsBuilder.
     */
    public QueryParams() {
        this.values = null;
        this.needsSplit = false;
        this.preloadedIds = null;
    }

    public QueryParams(QueryParamsBuilder builder) {
        this.values = builder;
        // Negative sizes also count as unset: 0 or -5 set needsSplit, 10 does not.
        this.needsSplit = builder.pageSize <= 0;
        this.preloadedIds = builder.entityIds;
        SearchResultsMutableContext context = builder.context;
        // Needs a builder made from a search context; one made from GraphQLParams has a null
        // context and fails here with a NullPointerException.
        variables.put("query", context.BGd());
        // Every variable is put even when its value is null, except the location pair below.
        variables.put("session_id", context.A0F);
        variables.put("typeahead_session_id", context.A04 == null ? null : context.A04.A01);
        variables.put("vertical", builder.requestKind);
        variables.put("filters", builder.pageInfo);
        variables.put("cursor", builder.cursor);
        variables.put("entity_ids", builder.entityIds);
        variables.put("previous_entity_ids", builder.previousEntityIds);
        // Latitude and longitude are present only when a location was given.
        if (builder.location != null) {
            variables.put("latitude", builder.location.getLatitude());
            variables.put("longitude", builder.location.getLongitude());
        }
        variables.put("first_page", builder.firstPage);
        variables.put("use_prefetch", builder.usePrefetch);
        // count carries the raw page size, 0 included.
        variables.put("count", builder.pageSize);
        variables.put("no_cache", builder.noCache);
        variables.put("input", builder.queryInput);
        variables.put("in_memory_index_loaded", builder.bemFlag);
    }

    /**
     * A put overwrites a name already set, and the name keeps its first position in the map.
     */
    public void putString(String name, String value) {
        variables.put(name, value);
    }

    public void putInt(String name, int value) {
        variables.put(name, value);
    }

    public void putBoolean(String name, boolean value) {
        variables.put(name, value);
    }

    public void putList(String name, List value) {
        variables.put(name, value);
    }
}
