package app.selfupdate;

import static app.selfupdate.NewsFeedJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.analytics.livevpvs.LiveVpvController;
import com.facebook.groupcommerce.ui.GroupsSalePostInterceptDialogFragment;
import com.facebook.livefeed.client.LiveFeedClient;
import com.facebook.livefeed.thrift.signal.FeedCacheChanged;
import com.facebook.livefeed.thrift.signal.FeedStory;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The feed cache, minutiae, drafts and payload jobs from the application's start.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedCacheDraftsMinutiaeJobsTest {
    private ServiceLocator injector;
    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void storedHomeStoriesAreReadDumpedAndToldToTheLiveFeed() throws Exception {
        server.answer("359", NewsFeedJobsTest.page("a", "b"));
        NewsFeedLoader loader = (NewsFeedLoader) ((FeedLoaderFactory) injector.getInstance(FeedLoaderFactory.class, injector))
                .loaderFor(FeedType.MAIN_FEED);
        loader.load();
        await(() -> loader.getStories().size() == 2);

        HomeStoriesCache cache = (HomeStoriesCache) FeedDbStore.getInstance(injector).feedCache;
        assertEquals(ImmutableSet.of(new CachedStory(null, "a"), new CachedStory(null, "b")), HomeStoriesCache.loadHomeStories(cache));
        String dump = (String) ((CacheDumper) injector.getInstance(CacheDumper.class, injector)).getDebugInfo().get("feed_db_cache");
        assertTrue(dump, dump.startsWith("cache_size: 2\n") && dump.contains(" :\t a :\t ") && dump.contains(" :\t b :\t "));

        // The stored feed changed while the live feed was down: the cache's stories go up once it connects.
        FeedCacheChangeReporter reporter = FeedCacheChangeReporter.getInstance(injector);
        await(() -> reporter.notifier.pendingItems != null);
        LiveFeedClient client = (LiveFeedClient) ServiceLocator.lookup(-1, 9688, injector);
        client.onConnectionChanged(true);
        com.facebook.livefeed.thrift.signal.Payload payload = (com.facebook.livefeed.thrift.signal.Payload) client.takeSignals().get(0);
        assertEquals(8, payload.A00);
        List<String> added = new ArrayList<>();
        for (Object story : (List<?>) ((FeedCacheChanged) payload.A00(5)).A03[1]) {
            added.add((String) ((FeedStory) story).A03[0]);
        }
        added.sort(null);
        assertEquals(List.of("a", "b"), added);
    }

    @Test
    public void cacheChangesAreSentAsDifferencesOnlyWhileConnected() {
        FeedCacheChangeNotifier notifier = new FeedCacheChangeNotifier(injector, null);
        LiveFeedClient client = (LiveFeedClient) ServiceLocator.lookup(-1, 9688, injector);
        notifier.pendingItems = ImmutableSet.of(new FeedStoryEntry("a", "1"), new FeedStoryEntry("b", "2"));
        FeedCacheChangeNotifier.flushChanges(notifier);
        assertTrue(client.takeSignals().isEmpty());
        assertEquals(1, notifier.retries);

        notifier.onConnected();
        client.takeSignals();
        notifier.pendingItems = ImmutableSet.of(new FeedStoryEntry("b", "2"), new FeedStoryEntry("c", "3"));
        FeedCacheChangeNotifier.flushChanges(notifier);
        FeedCacheChanged changed = (FeedCacheChanged) ((com.facebook.livefeed.thrift.signal.Payload) client.takeSignals().get(0)).A00(5);
        assertEquals(List.of("a"), changed.A03[0]);
        assertEquals("c", ((FeedStory) ((List<?>) changed.A03[1]).get(0)).A03[0]);

        // A lost connection makes the next connect resend everything last sent.
        notifier.onDisconnected("gone");
        notifier.onConnected();
        assertEquals(2, ((List<?>) ((FeedCacheChanged) ((com.facebook.livefeed.thrift.signal.Payload) client.takeSignals().get(0)).A00(5)).A03[1]).size());
    }

    /** Minutiae suggestions answer: the viewer's suggested verbs. */
    private static String suggestions() {
        return "{\"data\":{\"-816631278\":{\"-924544955\":["
                + "{\"3355\":\"v1\",\"3373707\":\"feeling\",\"109264530\":2.0},"
                + "{\"3355\":\"v2\",\"3373707\":\"eating\",\"109264530\":5.0},"
                + "{\"3355\":\"v3\"}]}}}";
    }

    @Test
    public void minutiaeSuggestionsAreFetchedFilteredAndTheBestPrefetched() throws Exception {
        List<Map<?, ?>> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        server.answerWith(Integer.toString(MinutiaeRequest.SUGGESTIONS_QUERY_ID), variables -> {
            asked.add(variables);
            return suggestions();
        });
        server.answer(Integer.toString(MinutiaeRequest.OBJECTS_QUERY_ID), "{\"data\":{}}");
        MinutiaeSuggestionsManager manager = MinutiaeSuggestionsManager.getInstance(injector);
        manager.setSessionId("session-1");
        manager.shouldPrefetch = true;
        List<Object> results = new ArrayList<>();
        // The typed text and count are the ones fetched.
        MinutiaeSuggestionsManager.fetchSuggestions(manager, new MinutiaeRequest(null, "ea", "session-1", "composer", 10, FetchMode.FRESH),
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object items) {
                        results.add(items);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        results.add(t);
                    }
                });
        await(() -> !results.isEmpty());
        assertEquals("ea", asked.get(0).get("query"));
        assertEquals(10, asked.get(0).get("count"));

        List<String> ids = new ArrayList<>();
        for (Object item : (List<?>) results.get(0)) {
            ids.add(((MinutiaeNode) ((MinutiaeItemWrapper) item).node).getId());
        }
        assertEquals(List.of("v1", "v2"), ids);
        // Not used lately: only the best scored verb is prefetched, with the composer's session.
        MinutiaeEntry entry = MinutiaeCache.getInstance(injector).entries.get(0);
        assertEquals(1, MinutiaeCache.getInstance(injector).entries.size());
        assertEquals("v2", ((MinutiaeNode) entry.item.node).getId());
        entry.objects.get(5, TimeUnit.SECONDS);
        assertTrue(server.lastRequest(), server.lastRequest().contains("\"verb_id\":\"v2\""));
    }

    @Test
    public void aRecentMinutiaeUserGetsFourPrefetches() throws Exception {
        server.answer(Integer.toString(MinutiaeRequest.OBJECTS_QUERY_ID), "{\"data\":{}}");
        MinutiaeSuggestionsManager manager = MinutiaeSuggestionsManager.getInstance(injector);
        manager.prefsStore.preferences.edit().putLong(PrefKeys.LAST_USED_TIME, System.currentTimeMillis() - 1000).commit();
        manager.shouldPrefetch = true;
        ImmutableList.Builder<MinutiaeItemWrapper> nodes = ImmutableList.builder();
        for (int i = 0; i < 10; i++) {
            nodes.add(new MinutiaeItemWrapper(new MinutiaeNode(0, Map.of("3355", "v" + i, "3373707", "verb", "109264530", (double) i))));
        }
        new MinutiaeFetchCallback(manager, null).onSuccessful(new MinutiaeFetchResult(nodes.build(), null));
        List<String> prefetched = new ArrayList<>();
        for (MinutiaeEntry entry : manager.cache.entries) {
            prefetched.add(((MinutiaeNode) entry.item.node).getId());
        }
        assertEquals(List.of("v9", "v8", "v7", "v6"), prefetched);
    }

    @Test
    public void aSavedDraftIsLoadedBackAfterARestartAndRemoved() throws Exception {
        CompostDraftStoryLoader loader = (CompostDraftStoryLoader) injector.getInstance(CompostDraftStoryLoader.class, injector);
        long now = System.currentTimeMillis() / 1000;
        loader.enqueueDraft(new DraftStoryImpl("d1", "hello", now, new DraftStory.Attachment("photo-1"))).get(5, TimeUnit.SECONDS);
        FbSharedPreferences prefs = loader.prefs.preferences;
        assertTrue(prefs.getBoolean(DraftStoryPrefKeys.DRAFT_SAVED, false) && prefs.getBoolean(DraftStoryPrefKeys.HAS_DRAFTS, false));

        // As after a restart: a new loader reads the saved draft back from the database.
        CompostDraftStoryLoader restarted = new CompostDraftStoryLoader(injector, SystemWallClock.INSTANCE);
        List<?> drafts = (List<?>) restarted.loadDrafts().get(5, TimeUnit.SECONDS);
        DraftStory draft = (DraftStory) drafts.get(0);
        assertEquals("d1 hello photo-1", draft.id + " " + draft.text + " " + draft.attachment.getAttachment().getAttachmentId());
        assertEquals(AbrState.LOADED, restarted.loadState);

        restarted.removeDraft("d1").get(5, TimeUnit.SECONDS);
        assertTrue(DraftCache.getDrafts(restarted.mDraftStoryStore.draftCache).isEmpty());
        List<?> left = (List<?>) new CompostDraftStoryLoader(injector, SystemWallClock.INSTANCE).loadDrafts().get(5, TimeUnit.SECONDS);
        assertTrue(left.isEmpty());
        assertFalse(prefs.getBoolean(DraftStoryPrefKeys.HAS_DRAFTS, true));
    }

    @Test
    public void draftsOlderThanTheQueuesMaximumAgeAreNotLoaded() throws Exception {
        CompostDraftStoryLoader loader = (CompostDraftStoryLoader) injector.getInstance(CompostDraftStoryLoader.class, injector);
        long now = System.currentTimeMillis() / 1000;
        loader.enqueueDraft(new DraftStoryImpl("old", "then", now - BaseUploadQueue.MAX_AGE_SECONDS - 5, null)).get(5, TimeUnit.SECONDS);
        loader.enqueueDraft(new DraftStoryImpl("new", "now", now, null)).get(5, TimeUnit.SECONDS);
        List<?> drafts = (List<?>) new CompostDraftStoryLoader(injector, SystemWallClock.INSTANCE).loadDrafts().get(5, TimeUnit.SECONDS);
        assertEquals(1, drafts.size());
        assertEquals("new", ((DraftStory) drafts.get(0)).id);
    }

    /** The last soft error reported, or "" when none was. */
    private static String lastSoftError() {
        EventLogger error = EventLog.last("soft_error");
        return error == null ? "" : error.get("category") + ": " + error.get("error");
    }

    @Test
    public void aDataPayloadIsDecodedAndHandedOnOnlyWhenOfTheExpectedType() throws Exception {
        // The controller is one per process: drop the one an earlier test's application built.
        java.lang.reflect.Field shared = LiveVpvController.class.getDeclaredField("instance");
        shared.setAccessible(true);
        shared.set(null, null);
        LiveVpvController controller = (LiveVpvController) ServiceLocator.lookup(-1, 41672, injector);
        VpvState state = (VpvState) ServiceLocator.lookup(-1, 41674, injector);
        LiveFeedClient client = (LiveFeedClient) ServiceLocator.lookup(-1, 9688, injector);
        // The first VPV sent registers the decoder of the live feed's binary acks (payload type 6).
        controller.logVpvEvent(new LoggingEvent("vpv"));
        String eventId = state.cache.entries.keySet().iterator().next();

        client.onData("payload_6", LiveVpvJobTest.acks(5, eventId));
        await(() -> lastSoftError().endsWith("Expecting payload of type 6, but got 5"));
        assertTrue(lastSoftError(), lastSoftError().startsWith("livefeed_data_payload_decode_error: "));
        // Bytes that end inside a string are dropped too.
        client.onData("payload_6", new byte[] {0x69, 0x18, 0x05, 'x'});
        await(() -> lastSoftError().contains(DecodeException.class.getName()));
        assertTrue(state.cache.entries.containsKey(eventId));

        client.onData("payload_6", LiveVpvJobTest.acks(6, eventId));
        await(() -> state.cache.entries.isEmpty());
    }

    @Test
    public void theGroupSaleInterceptLogsTheAnswerThenHandsItOn() {
        List<String> answers = new ArrayList<>();
        GroupsSalePostInterceptDialogFragment fragment = new GroupsSalePostInterceptDialogFragment(injector,
                (dialog, which) -> answers.add("accept " + which), (dialog, which) -> answers.add("decline " + which));
        AlertDialog dialog = fragment.createDialog(RuntimeEnvironment.getApplication());
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("group_sale_post", EventLog.last("composer_group_sale_post_intercept_accepted").get("composer_source"));
        assertEquals(List.of("accept " + DialogInterface.BUTTON_POSITIVE), answers);

        dialog = fragment.createDialog(RuntimeEnvironment.getApplication());
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("group_sale_post", EventLog.last("composer_group_sale_post_intercept_declined").get("composer_source"));
        assertEquals(List.of("accept " + DialogInterface.BUTTON_POSITIVE, "decline " + DialogInterface.BUTTON_NEGATIVE), answers);
    }

    @Test
    public void theGroupSaleInterceptIsMadeAgainWithoutItsDialogWhenItsActivityIsRecreated() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .replace(0, new GroupsSalePostInterceptDialogFragment(injector, (dialog, which) -> { }, (dialog, which) -> { }))
                .commit();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(0) instanceof GroupsSalePostInterceptDialogFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
