/*
 * Exercises the fresh-feed collections as the app's service locator builds them. A gap validator
 * moves a promotion that lands too close to another. A story collection ranks organic stories
 * while each sponsored story keeps the position the server gave it. An ad validator returns
 * numeric codes, including for lift-study holdouts whose stored rows are deleted. A connection
 * signal provider reports the network. Edges are ClientFeedUnitEdge objects whose field maps are
 * keyed through key(), so every reader and writer of those maps must use the same key function.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.inject.APAProviderShape0S0000000;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the fresh-feed story collections serve: gaps found between units
 * of a category, sponsored stories kept in their place among the organic ones (and checked before
 * they take it), and the connection signals. Then the rules these rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FreshFeedCollectionJobsTest {
    /**
     * Both fields are set again in setUp before each test, so every test starts from the
     * application Robolectric gives it.
     */
    private Application app;
    private ServiceLocator injector;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        injector = ServiceLocator.get(app);
    }

    /**
     * Turns a field name into the decimal string of its hashCode. The same name always gives the
     * same key, which is how the maps built here line up with the names the edge classes look up.
     */
    private static String key(String name) {
        return String.valueOf(name.hashCode());
    }

    /**
     * Builds a feed edge whose story node carries id as both id and story_id, and whose dedup key
     * is also id, so two edges with the same id count as the same story.
     */
    private static ClientFeedUnitEdge edge(String id, String category, int position, String adId) {
        Map<String, Object> story = new LinkedHashMap<>();
        story.put(key("id"), id);
        story.put(key("story_id"), id);
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(key("dedup_key"), id);
        fields.put(key("category"), category);
        fields.put(key("position"), position);
        // With a null adId the key is left out rather than mapped to null, so organic edges carry
        // no ad id at all.
        if (adId != null) {
            fields.put(key("ad_id"), adId);
        }
        fields.put(key("node"), new GraphQLStory(GraphQLStory.TYPE_TAG, story));
        return new ClientFeedUnitEdge(ClientFeedUnitEdge.TYPE_TAG, fields);
    }

    /** A news feed story collection with the app's config, ranker factory and story stores. */
    private FreshFeedStoryCollection collection() {
        // One provider, built with index 0, fills three roles: it is passed directly twice and
        // also builds the default ranker.
        APAProviderShape0S0000000 provider = new APAProviderShape0S0000000(injector, 0);
        // The same looked-up object is passed both as the GatekeeperStore behind the feed flag
        // and, cast again, as the ExperimentGate.
        GatekeeperStore config = (GatekeeperStore) ServiceLocator.lookup(-1, 9875, injector);
        return new FreshFeedStoryCollection(injector, FeedType.NEWS_FEED, provider, RankerFactory.createDefault(provider),
                provider, (ExperimentParams) ServiceLocator.lookup(-1, 41548, injector),
                new FeedFlagsProvider(new ConfigFlag(config, 907000239L)), (ExperimentGate) config);
    }

    @Test
    public void gapRuleMovesAPromotionPlacedTooCloseToAnother() {
        FreshFeedGapValidator validator = (FreshFeedGapValidator) ServiceLocator.lookup(-1, 41604, injector);
        // The list is kept mutable because the second half of the test appends to it and expects a
        // different outcome from the same page.
        List<StoryRankingData> stories = new ArrayList<>(Arrays.asList(
                edge("p1", "PROMOTION", 0, null), edge("o1", "ORGANIC", 0, null)));
        FeedPage page = new FeedPage(stories, 2, false);

        ClientFeedUnitEdge tooClose = edge("p2", "PROMOTION", 0, null);
        // The page holds p1 at index 0 and o1 at index 1, so p2 is queued just after them: the
        // queued entry has index 2 and position 2, and placeEdge returns true.
        assertTrue(FreshFeedGapValidator.placeEdge(validator, page, tooClose, null, AbrState.VALUE_1));
        PendingInsert moved = (PendingInsert) validator.insertedUnits.get(0);
        assertSame(tooClose, moved.edge);
        assertEquals(2, moved.index);
        assertEquals(2, moved.position);

        // Three visible stories further on, the promotion keeps its place.
        stories.add(edge("o2", "ORGANIC", 0, null));
        stories.add(edge("o3", "ORGANIC", 0, null));
        // With o2 and o3 appended the page holds four stories. Now placeEdge returns false, and
        // insertedUnits still holds only the entry from the first call.
        assertFalse(FreshFeedGapValidator.placeEdge(validator, page, edge("p3", "PROMOTION", 0, null), null, AbrState.VALUE_1));
        assertEquals(1, validator.insertedUnits.size());
    }

    @Test
    public void sponsoredStoryKeepsItsPlaceAmongOrganicStories() {
        FreshFeedStoryCollection collection = collection();
        // Two ints are passed to each organic add, and all three adds must return true before the
        // ad is recorded with FilterContext and added.
        int[] visibility = new int[2];
        for (String id : new String[] {"o1", "o2", "o3"}) {
            assertTrue(FreshFeedStoryCollection.addOrganicStory(collection, edge(id, "ORGANIC", 0, null), 0, visibility));
        }
        // Category A08 with ad id ad-1 and server position 2 is how every sponsored edge in these
        // tests is built.
        ClientFeedUnitEdge ad = edge("ad1", "A08", 2, "ad-1");
        FilterContext.getInstance(injector).record(ad, 0);
        FreshFeedStoryCollection.addSponsoredStory(collection, ad, 0);
        // Ranking weighs the three organic stories; the ad keeps the slot the server gave it.
        assertEquals(3, FreshFeedStoryCollection.rankAllStories(collection));

        List<ClientFeedUnitEdge> feed = new ArrayList<>();
        // Asking for 3 stories yields 4 edges: o1 and o2 take indexes 0 and 1, the ad takes its
        // index 2, and o3 moves to index 3.
        collection.fillWithInterleavedStories(3, feed);
        List<String> ids = new ArrayList<>();
        for (ClientFeedUnitEdge shown : feed) {
            ids.add(shown.Awx());
        }
        assertEquals(Arrays.asList("o1", "o2", "ad1", "o3"), ids);

        // The ad passes the feed's checks, so the sponsored slot takes it.
        EdgeWrapper slot = SponsoredFeedCollection.peekNextItem(collection.sponsoredStories);
        // The slot reports the server position 2 that the ad was built with.
        assertEquals(2, slot.position);
        assertSame(ad, SponsoredFeedCollection.takeFirstEdge(collection.sponsoredStories, slot).edge);
    }

    @Test
    public void aSponsoredStoryWithNoPlaceYetLeavesTheNextItsOwnSlot() {
        FreshFeedStoryCollection collection = collection();
        int[] visibility = new int[2];
        for (String id : new String[] {"o1", "o2", "o3"}) {
            assertTrue(FreshFeedStoryCollection.addOrganicStory(collection, edge(id, "ORGANIC", 0, null), 0, visibility));
        }
        // Position 0 is the unplaced case. The expected feed shows only ad2, still at index 2, so
        // the unplaced ad neither appears nor shifts the next one.
        ClientFeedUnitEdge unplaced = edge("ad0", "A08", 0, "ad-0");
        ClientFeedUnitEdge ad = edge("ad2", "A08", 2, "ad-2");
        FilterContext.getInstance(injector).record(unplaced, 0);
        FilterContext.getInstance(injector).record(ad, 0);
        FreshFeedStoryCollection.addSponsoredStory(collection, unplaced, 0);
        FreshFeedStoryCollection.addSponsoredStory(collection, ad, 0);
        FreshFeedStoryCollection.rankAllStories(collection);

        List<ClientFeedUnitEdge> feed = new ArrayList<>();
        collection.fillWithInterleavedStories(3, feed);
        List<String> ids = new ArrayList<>();
        for (ClientFeedUnitEdge shown : feed) {
            ids.add(shown.Awx());
        }
        assertEquals(Arrays.asList("o1", "o2", "ad2", "o3"), ids);
    }

    @Test
    public void connectionSignalsNameTheNetworkAndItsQuality() {
        // A connected Wi-Fi NetworkInfo is made through the shadow and set as the active network.
        // Its type name is written straight into mTypeName, and the provider reports it as "wifi".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        ConnectionSignalProvider signals = new ConnectionSignalProvider(injector);

        assertEquals("wifi", signals.getSignal("connection_type").value);
        assertEquals("unknown", signals.getSignal("current_bandwidth_class").value);
        assertEquals(0.0, (Double) signals.getSignal("offline_fraction_in_fg").value, 0.0);

        // The same provider instance now reports disconnected, so connection_type follows the
        // active network at each call rather than being fixed when the provider is built.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("disconnected", signals.getSignal("connection_type").value);
        // A name it does not know has no value; a count that finds nothing is 0.
        assertNull(signals.getSignal("battery_level").value);
        assertEquals(0, signals.getSignal("fresh_story_count").value);
    }

    @Test
    public void connectionTypeIsDisconnectedWithNoNetworkFromTheStart() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The provider is built only after the network is removed, which covers the case where no
        // network was ever seen.
        assertEquals("disconnected", new ConnectionSignalProvider(injector).getSignal("connection_type").value);
    }

    @Test
    public void adChecksRejectASecondStoryOfTheSameAd() {
        // The codes asserted here are 0 for accepted, 1 for a null edge and 4 for a repeated ad
        // id. Sending the same ad2 edge twice returns 0 both times. Only ad3, a different story
        // with ad-2's ad id, gets 4.
        AdFeedDeduplicationValidator validator = (AdFeedDeduplicationValidator) ServiceLocator.lookup(-1, 41606, injector);
        assertEquals(0, validator.validateEdge(edge("ad2", "A08", 1, "ad-2")));
        assertEquals(0, validator.validateEdge(edge("ad2", "A08", 1, "ad-2")));
        assertEquals(1, validator.validateEdge(null));
        // The dedup check (code 4) runs on ads only.
        assertEquals(4, validator.validateEdge(edge("ad3", "A08", 1, "ad-2")));
        assertEquals(0, validator.validateEdge(edge("o4", "ORGANIC", 1, "ad-2")));
    }

    /**
     * Builds a sponsored edge with is_sponsored true and a lift_ad_info model holding the given
     * lift_ad_state. Its ad id is "ad-" plus id, and unlike edge() it sets no position.
     */
    private static ClientFeedUnitEdge liftStudyAd(String id, String state) {
        Map<String, Object> lift = new LinkedHashMap<>();
        lift.put(key("lift_ad_state"), state);
        Map<String, Object> story = new LinkedHashMap<>();
        story.put(key("id"), id);
        story.put(key("story_id"), id);
        story.put(key("is_sponsored"), true);
        story.put(key("lift_ad_info"), new GQLTypeModelWTreeShape1S0000000(0, lift));
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put(key("dedup_key"), id);
        fields.put(key("category"), "A08");
        fields.put(key("ad_id"), "ad-" + id);
        fields.put(key("node"), new GraphQLStory(GraphQLStory.TYPE_TAG, story));
        return new ClientFeedUnitEdge(ClientFeedUnitEdge.TYPE_TAG, fields);
    }

    @Test
    public void liftStudyHoldoutIsRejectedAndLoggedOnce() {
        AdFeedDeduplicationValidator validator = (AdFeedDeduplicationValidator) ServiceLocator.lookup(-1, 41606, injector);
        // State A01 is accepted and logs a client_ad_lift_opportunity event with is_exposed true.
        // State A02 below is rejected with 12 and logged with is_exposed false.
        assertEquals(0, validator.validateEdge(liftStudyAd("exposed", "A01")));
        assertEquals(Boolean.TRUE, EventLog.last("client_ad_lift_opportunity").params.get("is_exposed"));

        assertEquals(12, validator.validateEdge(liftStudyAd("held", "A02")));
        EventLogger logged = EventLog.last("client_ad_lift_opportunity");
        assertEquals(Boolean.FALSE, logged.params.get("is_exposed"));
        // Seen once: rejected again, but neither logged nor recorded a second time.
        assertEquals(12, validator.validateEdge(liftStudyAd("held", "A02")));
        // The last event is the very object logged before, which shows the repeated rejection
        // added no new event.
        assertSame(logged, EventLog.last("client_ad_lift_opportunity"));
    }

    @Test
    public void heldOutAdLeavesTheStoredFeedWhenDeletionIsEmulated() throws Exception {
        // The flag is set only for this test and cleared in finally, so a failed assertion does
        // not leave it on for later tests.
        AppConfigStore.getInstance().set(907000234L, true);
        try {
            FeedDbWriter writer = (FeedDbWriter) ServiceLocator.lookup(-1, 8497, injector);
            ContentValues row = new ContentValues();
            // The stored row's cache key is the same string as the held ad's id, which links the
            // row to the ad rejected below.
            row.put(HomeStoryColumns.FEED_TYPE.columnName, FeedType.NEWS_FEED.toString());
            row.put(HomeStoryColumns.CACHE_KEY.columnName, "stored");
            assertTrue(writer.insert(FeedDatabase.HOME_STORIES, null, row, SQLiteDatabase.CONFLICT_REPLACE) > 0);

            AdFeedDeduplicationValidator validator = (AdFeedDeduplicationValidator) ServiceLocator.lookup(-1, 41606, injector);
            assertEquals(12, validator.validateEdge(liftStudyAd("stored", "A02")));
            // Deletion is awaited rather than expected when validateEdge returns: the row count is
            // polled every 20 ms for up to 5000 ms.
            long deadline = System.currentTimeMillis() + 5000;
            long left;
            do {
                Thread.sleep(20);
                left = DatabaseUtils.queryNumEntries(writer.database.getWritableDatabase(), FeedDatabase.HOME_STORIES,
                        HomeStoryColumns.CACHE_KEY.columnName + " = ?", new String[] {"stored"});
            } while (left > 0 && System.currentTimeMillis() < deadline);
            // left holds the last count read, so a timeout shows up here as a nonzero value.
            assertEquals(0, left);
        } finally {
            AppConfigStore.getInstance().unset(907000234L);
        }
    }

    @Test
    public void rejectedAdIsDroppedAndTheNextOneTaken() {
        FreshFeedStoryCollection collection = collection();
        SponsoredFeedCollection sponsored = collection.sponsoredStories;
        ((AdFeedDeduplicationValidator) ServiceLocator.lookup(-1, 41606, injector)).validateEdge(edge("shown", "A08", 1, "ad-shown"));
        FreshFeedStoryCollection.addSponsoredStory(collection, edge("bad", "A08", 1, "ad-shown"), 0);
        ClientFeedUnitEdge good = edge("good", "A08", 4, "ad-good");
        FreshFeedStoryCollection.addSponsoredStory(collection, good, 0);
        // Both edges are counted on add, so adding does not filter them; filtering happens when an
        // edge is taken.
        assertEquals(2, sponsored.unitCount);

        // takeFirstEdge passes over "bad" and returns "good". invalidatedIds maps "bad" to code 4,
        // the same repeat-ad code as in the dedup test.
        EdgePair taken = SponsoredFeedCollection.takeFirstEdge(sponsored, SponsoredFeedCollection.peekNextItem(sponsored));
        assertSame(good, taken.edge);
        assertEquals(4, taken.invalidatedIds.get("bad"));
        // After the take, the unsorted list and unitCount each hold one unit.
        assertEquals(1, sponsored.unsortedList.size());
        assertEquals(1, sponsored.unitCount);
    }
}
