/*
 * Fetches the stories tray as pages and reads each reply into a TrayPayload of buckets, end cursor
 * and has-next flag. Reply fields are keyed by the hash of their name. toDataModel gives the
 * cacheable first page, TrayPages requests the later pages after the cursor, and mergePage appends
 * each page's edges to the cached reply. isSameItem compares two trays by their bucket ids, cursor
 * and has-next flag.
 */
package app.selfupdate;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.interfaces.Summary;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableList;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The stories tray's data store: asks the "stories_tray" query for a page of buckets and reads the
 * reply, {"stories_tray": {"edges": [{"node": {"id": ...}}], "page_info": {"end_cursor": ...,
 * "has_next_page": ...}}}, each field keyed by its name's hash. Next pages ask again after the end
 * cursor and are appended to the cached reply.
 */
public final class StoriesTrayDataStore implements TrayDataStore {
    public static final String QUERY = "stories_tray";
    public static final int TRAY = "stories_tray".hashCode();
    public static final int EDGES = "edges".hashCode();
    public static final int NODE = "node".hashCode();
    public static final int ID = "id".hashCode();
    public static final int PAGE_INFO = "page_info".hashCode();
    public static final int END_CURSOR = "end_cursor".hashCode();
    public static final int HAS_NEXT_PAGE = "has_next_page".hashCode();
    /** Buckets asked for per page. */
    public static final int PAGE_SIZE = 10;

    private static GraphRequest request(int pageSize, String after) {
        GraphQLParams query = new GraphQLParams(QUERY);
        // "first" is the page size, and "after" is sent only when there is a cursor, so the first
        // page omits it.
        query.setParam("first", pageSize);
        if (after != null) {
            query.setParam("after", after);
        }
        return GraphRequest.create(query);
    }

    /** The first page's request; a cached tray younger than the params' TTL answers it. */
    @Override
    public GraphRequest toDataModel(Object params) {
        FetchParams fetchParams = (FetchParams) params;
        GraphRequest request = request(getCount(fetchParams), null);
        // The fresh and the max cache age are both the params' TTL, so a cached reply is either
        // fresh or not used at all.
        request.setFreshCacheAgeSeconds(fetchParams.ttl);
        request.setMaxCacheAgeSeconds(fetchParams.ttl);
        request.setTag(fetchParams.requestTag);
        return request;
    }

    @Override
    public int getCount(Object params) {
        // The count is always 10, whatever the params.
        return PAGE_SIZE;
    }

    /**
     * The tray of the reply, or null when the reply holds none. With no reply (an optimistic
     * insertion) the tray is empty.
     */
    @Override
    public Object onGraphQLResult(FetchEventType reason, Object params, GraphQLResult result) {
        // The first-page request is rebuilt only to get its cache key, which each payload carries.
        Object cacheKey = QueryExecutor.cacheKey(toDataModel(params));
        if (result == null) {
            // No result gives an empty tray with no cursor and no next page.
            return new TrayPayload(cacheKey, ImmutableList.of(), null, false);
        }
        GSTModelShape1S0000000 tray = result.rootObject instanceof GSTModelShape1S0000000
                ? ((GSTModelShape1S0000000) result.rootObject).getModelField(TRAY) : null;
        if (tray == null) {
            // A root that is not a model, or one with no tray, gives null rather than an empty
            // tray.
            return null;
        }
        ImmutableList.Builder buckets = ImmutableList.builder();
        for (Object edge : tray.AA7(EDGES)) {
            GSTModelShape1S0000000 node = ((GSTModelShape1S0000000) edge).getModelField(NODE);
            // Edges without a node are skipped, so the bucket count can be lower than the edge
            // count.
            if (node != null) {
                buckets.add(node);
            }
        }
        GSTModelShape1S0000000 pageInfo = tray.getModelField(PAGE_INFO);
        // A missing page_info gives a null cursor and no next page.
        return new TrayPayload(cacheKey, buckets.build(), pageInfo == null ? null : pageInfo.AA9(END_CURSOR),
                pageInfo != null && pageInfo.getBooleanField(HAS_NEXT_PAGE));
    }

    @Override
    public Object onPageResult(FetchEventType reason, Object params, Object payload) {
        TrayPayload tray = (TrayPayload) payload;
        return new FetchState(tray.cacheKey, tray.buckets, new TrayPages(tray));
    }

    /** Two trays are the same when they hold the same buckets, by id, and the same cursor. */
    @Override
    public boolean isSameItem(Object previousPayload, Object payload) {
        if (!(previousPayload instanceof TrayPayload) || !(payload instanceof TrayPayload)) {
            // If either payload is not a TrayPayload, the two match only when they are the same
            // object.
            return previousPayload == payload;
        }
        TrayPayload previous = (TrayPayload) previousPayload;
        TrayPayload current = (TrayPayload) payload;
        if (previous.buckets.size() != current.buckets.size() || previous.hasNextPage != current.hasNextPage
                || !Objects.equals(previous.endCursor, current.endCursor)) {
            return false;
        }
        // Ids are compared in order, so [a, b] and [b, a] are different trays.
        for (int i = 0; i < current.buckets.size(); i++) {
            if (!Objects.equals(((GSTModelShape1S0000000) previous.buckets.get(i)).AA9(ID),
                    ((GSTModelShape1S0000000) current.buckets.get(i)).AA9(ID))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Paginator getPaginator(Object data) {
        return ((FetchState) data).pages;
    }

    /** The tray's buckets as a paginated list. */
    private static final class TrayPages extends PageRequest {
        TrayPages(TrayPayload tray) {
            super(tray.cacheKey, tray.buckets, tray.endCursor, tray.hasNextPage);
        }

        @Override
        public GraphRequest nextPageRequest(int pageSize) {
            // Each next page asks for pageSize buckets after the stored cursor.
            return request(pageSize, this.cursor);
        }

        /** The cached reply's edges followed by the page's, with the page's page info. */
        @Override
        public GraphQLResult mergePage(GraphQLResult current, GraphQLResult page) {
            GSTModelShape1S0000000 pageTray = ((GSTModelShape1S0000000) page.rootObject).getModelField(TRAY);
            if (current == null || pageTray == null) {
                // With no cached reply, or a page with no tray, the page is returned unchanged.
                return page;
            }
            GSTModelShape1S0000000 root = (GSTModelShape1S0000000) current.rootObject;
            GSTModelShape1S0000000 tray = root.getModelField(TRAY);
            // The fields are copied into a new insertion-ordered map, so the cached model is left
            // as it was.
            Map<String, Object> trayFields = new LinkedHashMap<>(tray.fields());
            // Edges are keyed by the decimal string of EDGES. Ten cached edges plus a ten-edge
            // page give twenty.
            trayFields.put(Integer.toString(EDGES), ImmutableList.builder()
                    .addAll(tray.AA7(EDGES)).addAll(pageTray.AA7(EDGES)).build());
            // The page's page_info replaces the old one, so the cursor and has-next flag then
            // describe the last page loaded.
            trayFields.put(Integer.toString(PAGE_INFO), pageTray.getModelField(PAGE_INFO));
            Map<String, Object> rootFields = new LinkedHashMap<>(root.fields());
            rootFields.put(Integer.toString(TRAY), new GSTModelShape1S0000000(0, trayFields));
            return new GraphQLResult(new GSTModelShape1S0000000(0, rootFields), new Summary(null, true, "network"));
        }
    }
}
