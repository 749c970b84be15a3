/*
 * Tests the search bootstrap: entities stored in its SQLite database, the queries answered from
 * them, and how a typed query's matches become a search results module. setUp builds the entity
 * store over the application's bootstrap database and seeds three entities with different costs.
 * The query runner, place task and token filter then read those same rows through the app's
 * service locator. The helpers unwrap the nested result model by its numeric field keys: first to
 * the list of result nodes, then to a module's edges, names and badges. Two tests run the full
 * loader controller, once answered from the store and once falling back to a GraphQL server when
 * nothing matches.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.facebook.graphql.enums.GraphQLGraphSearchResultsDisplayStyle;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.search.bootstrap.memorylookup.MemoryLookupManager;
import com.facebook.search.bootstrap.model.BootstrapEntityModel;
import com.facebook.search.results.model.SearchResultsMutableContext;
import com.facebook.widget.tokenizedtypeahead.model.SimpleUserToken;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.FutureCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GraphQLServer;

/**
 * The search bootstrap keeps entities in its SQLite store and answers typed queries, place
 * lookups and typeahead filtering from them; the entities a typed query finds become a search
 * results module.
 */
@RunWith(RobolectricTestRunner.class)
public class BootstrapSearchJobsTest {
    private Injector injector;
    private BootstrapEntityStore store;

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        // Nothing in the app makes the entity store (nothing writes bootstrap entities), so the
        // test makes it over the application's bootstrap database.
        BootstrapDatabase database = (BootstrapDatabase) ServiceLocator.getService(41692, injector);
        store = new BootstrapEntityStore(database, new EventLoggerImpl(),
                new BootstrapDependencies((Tokenizer) ServiceLocator.getService(34331, injector), null, new ExtraData()),
                (FbSharedPreferences) ServiceLocator.getService(34166, injector),
                (ExperimentGate) ServiceLocator.getService(9875, injector),
                (ErrorReporter3) ServiceLocator.getService(17985, injector),
                new EntityIdLookup(database),
                (MemoryLookupManager) ServiceLocator.getService(41774, injector));
        // Ann Smith costs 2.0 and Annie's Bakery 1.0, both matching "ann"; Bob Stone matches
        // neither query used below, so results show both matching and ordering.
        store.replaceAllEntities(new BootstrapFetchResult(ImmutableList.of(
                entity("1", "Ann Smith", "User", 2.0),
                entity("2", "Annie's Bakery", "Place", 1.0),
                entity("3", "Bob Stone", "User", 3.0)), ImmutableList.of()));
    }

    /**
     * Builds the model from JSON by string concatenation, so ids and names must not contain double
     * quotes; every entity is marked as a friend.
     */
    private static BootstrapEntityModel entity(String id, String name, String type, double cost) throws Exception {
        return JsonMapperHolder.get().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":\"" + type
                + "\",\"cost\":" + cost + ",\"friendship_status\":\"ARE_FRIENDS\"}", BootstrapEntityModel.class);
    }

    /**
     * Reads each result's display name, in result order; the results must all be PageResult.
     */
    private static List<String> names(Object results) {
        List<String> names = new ArrayList<>();
        for (Object result : (List<?>) results) {
            names.add(((PageResult) result).getName());
        }
        return names;
    }

    @Test
    public void typedQueryFindsStoredEntitiesCheapestFirst() {
        EntityQueryRunner runner = (EntityQueryRunner) ServiceLocator.get(2, 41777, injector);
        // "ann" matches both seeded names that start with it; cheapest first puts Annie's Bakery
        // (1.0) before Ann Smith (2.0).
        Object results = new BootstrapSuggestionTask(runner, "ann", 5, ImmutableList::of, "session-1").call();
        assertEquals(ImmutableList.of("Annie's Bakery", "Ann Smith"), names(results));
        PageResult found = (PageResult) ((List<?>) results).get(1);
        assertEquals("1", found.getId());
        assertEquals(BootstrapEntityType.User, found.getEntityType());
        // Each typed word must match a word of the name, so "smi an" finds Ann Smith; the type
        // filter to User also drops Annie's Bakery.
        assertEquals(ImmutableList.of("Ann Smith"), names(runner.suggestFiltered("smi an", 5, ImmutableList.of("User"), null)));
    }

    /**
     * Runs the entities task directly and checks its envelope: the source tag, and the query key
     * built from the session id and the query text of the viewer context. It returns the list of
     * result nodes.
     */
    private Object bootstrapResult(List<?> entities) {
        BootstrapState state = new BootstrapState((ModuleLoaderDeps) ServiceLocator.get(1, 41782, injector),
                new SearchDeps(injector, new ViewerContext2("ann", "session-1", "hint")));
        GraphQLResult result = (GraphQLResult) new BootstrapEntitiesTask(state, entities).call();
        assertEquals("bootstrap_entities", result.source);
        GSTModelShape1S0000000 query = ((GSTModelShape1S0000000) result.rootObject).A9t(1376);
        assertEquals("bootstrap:session-1:ann", query.AA9(292));
        GSTModelShape1S0000000 results = query.A9t(204);
        assertEquals("session-1", results.value(46));
        return results.value(6);
    }

    /**
     * Asserts exactly one node and returns the module kept under the hash code of "node".
     */
    private static GSTModelShape1S0000000 module(Object nodes) {
        assertEquals(1, ((List<?>) nodes).size());
        GSTModelShape1S0000000 node = (GSTModelShape1S0000000) ((List<?>) nodes).get(0);
        return (GSTModelShape1S0000000) node.value("node".hashCode());
    }

    /**
     * Collects each edge's entity name, in edge order.
     */
    private static List<String> edgeNames(GSTModelShape1S0000000 module) {
        List<String> names = new ArrayList<>();
        for (Object edge : (List<?>) ((GSTModelShape1S0000000) module.value(29)).value(6)) {
            names.add((String) ((GSTModelShape1S0000000) ((GSTModelShape1S0000000) edge).value(30)).value(28));
        }
        return names;
    }

    /**
     * Returns the badge value of the first snippet of the given edge, or null when that snippet
     * has no badge.
     */
    private static Object badge(GSTModelShape1S0000000 module, int edge) {
        GSTModelShape1S0000000 entry = (GSTModelShape1S0000000) ((List<?>) ((GSTModelShape1S0000000) module.value(29)).value(6)).get(edge);
        GSTModelShape1S0000000 snippet = (GSTModelShape1S0000000) ((List<?>) ((GSTModelShape1S0000000) entry.value(49)).value(11)).get(0);
        GSTModelShape1S0000000 badge = (GSTModelShape1S0000000) snippet.value(2);
        return badge == null ? null : badge.value(39);
    }

    /**
     * Runs a typed query through the search results controller until the result of the task comes
     * back in results (the screen's, or the controller's buffer while no screen is attached).
     */
    private static LoaderResult load(SearchResultsLoaderController controller, SearchResultsMutableContext context, String task,
            Collection<LoaderResult> results) throws Exception {
        controller.loadResults(context, null);
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (LoaderResult result : results) {
                if (task.equals(result.getTag()) && controller.loadState != AbrState.ONE) {
                    return result;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no result of " + task);
    }

    /**
     * Builds a query context with fixed session and typeahead session ids; the last server test
     * checks that the typeahead id reaches the request.
     */
    private static SearchResultsMutableContext query(String text) {
        return new SearchResultsMutableContext(text, "session-1", new SearchResultsMutableContext.TypeaheadSession("typeahead-1"),
                null, GraphQLGraphSearchResultsDisplayStyle.A0B, null);
    }

    @Test
    public void typedQueryResultsReachTheScreenThroughTheControllerAsOneBlendedModule() throws Exception {
        SearchResultsLoaderController controller = new SearchResultsLoaderController(injector, new SearchLogger());
        List<LoaderResult> screen = new CopyOnWriteArrayList<>();
        // The consumer collects results into a thread-safe list, since they may arrive from worker
        // threads while the test thread reads it.
        controller.setResultsConsumer(new FragmentCallback(new FutureCallback<LoaderResult>() {
            @Override
            public void onSuccess(LoaderResult result) {
                screen.add(result);
            }

            @Override
            public void onFailure(Throwable error) {
                throw new AssertionError(error);
            }
        }, () -> { }));
        LoaderResult loaded = load(controller, query("ann"), "bootstrap_entities", screen);
        assertEquals(1, screen.size());
        // The bootstrap request is recorded as not completed, since a server page could still
        // follow it.
        assertEquals(Boolean.FALSE, controller.completedRequests.get("bootstrap_entities"));
        // The controller reads the envelope's query key as the page token.
        assertEquals("bootstrap:session-1:ann", controller.pageToken);
        GSTModelShape1S0000000 module = module(((GSTModelShape1S0000000) loaded.result.payload).A9t(1376).A9t(204).value(6));
        assertEquals("SearchEntityBlendedModule", module.getTypeName());
        assertEquals(ImmutableList.of("Annie's Bakery", "Ann Smith"), edgeNames(module));
        // The header is the first result's type title; in a mixed module a place is badged by its type.
        assertEquals("2131896220", module.value(27));
        assertEquals("2131896213", badge(module, 0));
        assertEquals(null, badge(module, 1));
        // The item ids follow result order, cheapest first: Annie's Bakery (2) before Ann Smith
        // (1).
        assertEquals("{\"bootstrap_item_count\":2,\"bootstrap_item_ids\":[\"2\",\"1\"]}", module.value(14));
    }

    @Test
    public void queryWithoutStoredMatchFallsBackToTheServersStream() throws Exception {
        GraphQLServer server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
        try {
            // Every request gets an empty data object, so the streamed page has no results and no
            // further page.
            server.answerAll("{\"data\":{}}");
            SearchResultsLoaderController controller = new SearchResultsLoaderController(injector, new SearchLogger());
            // The query's spaces are trimmed before it is sent, as the request check below shows
            // with "zed".
            LoaderResult loaded = load(controller, query(" zed "), "search_results_loader_task_1", controller.pendingResults);
            // The bootstrap found nothing, so its retry streamed the first page from the server.
            assertEquals("search_results_loader_task_1", loaded.getTag());
            assertEquals(Boolean.TRUE, controller.completedRequests.get("search_results_loader_task_1"));
            assertTrue(server.lastRequest().contains("\"query\":\"zed\""));
            assertTrue(server.lastRequest().contains("\"typeahead_session_id\":\"typeahead-1\""));
            // The page ended the load: with no more pages on record the results have ended.
            assertEquals(AbrState.THREE, controller.loadState);
        } finally {
            server.stop();
            System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
        }
    }

    @Test
    public void singleTypeModuleHasItsTypeRepeatedIdsOneEdgeAndEmptyResultNoModule() throws Exception {
        // A repeated id gives one edge, but is listed in the item ids each time.
        GSTModelShape1S0000000 module = module(bootstrapResult(ImmutableList.of(entity("1", "Ann Smith", "User", 2.0),
                entity("3", "Bob Stone", "User", 3.0), entity("1", "Ann Smith", "User", 2.0))));
        assertEquals("User", module.getTypeName());
        // The header for an all-User module differs from the mixed module's, and no edge is badged
        // when all results share a type.
        assertEquals("2131896219", module.value(27));
        assertEquals(ImmutableList.of("Ann Smith", "Bob Stone"), edgeNames(module));
        // The count is of distinct entities (2), while the id list keeps the duplicate, giving
        // three ids.
        assertEquals("{\"bootstrap_item_count\":2,\"bootstrap_item_ids\":[\"1\",\"3\",\"1\"]}", module.value(14));
        assertEquals(null, badge(module, 0));
        // An empty entity list yields an empty node list, not a module with no edges.
        assertTrue(((List<?>) bootstrapResult(ImmutableList.of())).isEmpty());
    }

    @Test
    public void entityWithoutTypeStillGivesAModule() throws Exception {
        BootstrapEntityModel untyped = JsonMapperHolder.get().fromJson("{\"id\":\"5\",\"name\":\"Zed Ray\",\"cost\":1.0}",
                BootstrapEntityModel.class);
        assertEquals(ImmutableList.of("Zed Ray"), edgeNames(module(bootstrapResult(ImmutableList.of(untyped)))));
    }

    @Test
    public void placeQueryKeepsPlacesOnly() {
        EntityQueryRunner runner = (EntityQueryRunner) ServiceLocator.get(2, 41777, injector);
        assertEquals(ImmutableList.of("Annie's Bakery"), names(new PlaceQueryTask(runner, "an", 5).call()));
        // An empty query still returns places, so the place task lists every stored place when
        // nothing is typed.
        assertEquals(ImmutableList.of("Annie's Bakery"), names(new PlaceQueryTask(runner, "", 5).call()));
    }

    @Test
    public void typeaheadKeepsTokensMatchingByNameOrAlternateName() {
        TokenFilter filter = (TokenFilter) ServiceLocator.get(41780, injector);
        SimpleUserToken ann = new SimpleUserToken("Ann Smith", null, true);
        SimpleUserToken bob = new SimpleUserToken("Bob Stone", "Robert", true);
        SimpleUserToken hidden = new SimpleUserToken("Anna Hidden", null, false);
        TokenQuery query = new TokenQuery(ImmutableList.of(ann, bob, hidden));
        // "sm" matches the start of Ann Smith's second word, and "rob" matches Bob's alternate
        // name Robert though his display name doesn't contain it.
        assertEquals(ImmutableList.of(ann), filter.filterTokens(query, "sm"));
        assertEquals(ImmutableList.of(bob), filter.filterTokens(query, "rob"));
        // The token built with false is found only by the query naming it in full.
        assertEquals(ImmutableList.of(hidden), filter.filterTokens(query, "Anna Hidden"));
    }

    @Test
    public void updateReindexesKnownEntityAndDeleteRemovesItsRows() throws Exception {
        SQLiteDatabase db = ((DatabaseSupplier) store.databaseProvider).getDatabase();
        // The true flag lets an existing id be updated; id 1 is already stored and id 4 is new,
        // hence one update and one add.
        ImmutableMap counts = BootstrapEntityStore.insertEntities(store, db,
                ImmutableList.of(entity("1", "Anne Smyth", "User", 2.0), entity("4", "Dan", "Group", 4.0)), true);
        assertEquals("1", counts.get("update_count"));
        assertEquals("1", counts.get("add_count"));
        EntityQueryRunner runner = (EntityQueryRunner) ServiceLocator.get(2, 41777, injector);
        // The update reindexes the new name, so the old word "smith" no longer finds the entity.
        assertTrue(runner.queryEntities("smith", 5, null, null).isEmpty());
        assertEquals(ImmutableList.of("Anne Smyth"), names(runner.queryEntities("smy", 5, null, null)));
        // Double Metaphone codes of the name words: "ANNE" gives AN, "SMYTH" gives SM0.
        assertEquals("AN,SM0", codes(db, "1"));

        // Deleting the entity also removes its phonetic rows, which the empty code list checks.
        BootstrapEntityStore.deleteEntity(store, db, "1");
        assertTrue(runner.queryEntities("smy", 5, null, null).isEmpty());
        assertEquals("", codes(db, "1"));
    }

    /**
     * Joins the entity's phonetic codes, sorted, with commas; returns an empty string when it has
     * none.
     */
    private static String codes(SQLiteDatabase db, String fbid) {
        StringBuilder codes = new StringBuilder();
        try (Cursor cursor = db.rawQuery("SELECT p.indexed_data FROM entities_phonetic_data p JOIN entities e"
                + " ON e.internal_id = p.entity_internal_id WHERE e.fbid = ? ORDER BY p.indexed_data", new String[] {fbid})) {
            while (cursor.moveToNext()) {
                codes.append(codes.length() == 0 ? "" : ",").append(cursor.getString(0));
            }
        }
        return codes.toString();
    }
}
