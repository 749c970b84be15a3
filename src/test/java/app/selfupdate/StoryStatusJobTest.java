/*
 * Drives one poll of story status through StoryStatusPollRunnable, with a GraphQLStandIn rule
 * answering query 852 with canned JSON. A StoryStatusFetcher owns the pending ids, the story cache
 * and the failed ids. StoryStatusPollState starts from a copy of the pending ids, and the poll
 * replaces its storyIds list once an answer is handled. The last test checks that story trees
 * survive Parcel writes through ParcelRuntime and ParcelMapCodec.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A poll of the stories just posted asks the GraphQL stand-in for their status and updates
 * the pending set from the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryStatusJobTest {
    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();
    private Injector injector;

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
    }

    /**
     * The poll completes after run() returns, so this waits up to 200 times 25 ms, five seconds,
     * for storyIds to become a new list. Comparing references catches the replacement even when
     * the contents are equal.
     */
    private StoryStatusPollState poll(StoryStatusFetcher fetcher, String answer) throws Exception {
        server.answer("852", answer);
        StoryStatusPollState state = new StoryStatusPollState(injector, true,
                ImmutableList.copyOf(fetcher.pendingStoryIds), new StoryStatusFetcherHolder(fetcher));
        ImmutableList<String> before = state.storyIds;
        new StoryStatusPollRunnable(state).run();
        for (int i = 0; i < 200 && state.storyIds == before; i++) {
            Thread.sleep(25);
        }
        return state;
    }

    @Test
    public void publishedStoryIsCachedAndRemovedOnesLeaveThePendingSet() throws Exception {
        StoryStatusFetcher fetcher = new StoryStatusFetcher(injector, "upload-1");
        fetcher.pendingStoryIds.addAll(ImmutableList.of("s1", "s2", "s3"));
        // Four entries: s1 published with its story tree, s2 failed, s3 with no status, and one
        // status with no id.
        StoryStatusPollState state = poll(fetcher, "{\"data\":{\"1056168706\":["
                + "{\"86\":\"s1\",\"308598187\":\"PUBLISHED\",\"27\":{\"3355\":\"s1\",\"1932333101\":42}},"
                + "{\"86\":\"s2\",\"308598187\":\"FAILED\"},"
                + "{\"86\":\"s3\"}, {\"308598187\":\"PUBLISHED\"}]}}");

        // Only s2 stays pending. The published s1 and the status-less s3 leave, and the entry with
        // no id changes nothing.
        assertEquals(ImmutableList.of("s2"), state.storyIds);
        assertEquals(ImmutableList.of("s2"), ImmutableList.copyOf(fetcher.pendingStoryIds));
        GSTModelShape1S0000000 published = (GSTModelShape1S0000000) fetcher.storyCache.get("s1");
        assertEquals("s1", published.AA9(3355));
        assertEquals(42L, published.A5Y(1932333101));
        // s3 was asked for in the request, yet it is dropped without a cached tree, and the
        // failure of s2 is not put in failedStoryIds.
        assertTrue(server.lastRequest().contains("\"s3\""));
        assertTrue(fetcher.failedStoryIds.isEmpty());
        assertNull(fetcher.storyCache.get("s3"));
    }

    @Test
    public void failedPollKeepsThePendingSet() throws Exception {
        StoryStatusFetcher fetcher = new StoryStatusFetcher(injector, "upload-2");
        fetcher.pendingStoryIds.add("s9");
        server.answer("852", "{\"errors\":[{\"message\":\"down\"}]}");
        StoryStatusPollState state = new StoryStatusPollState(injector, true, ImmutableList.of("s9"), new StoryStatusFetcherHolder(fetcher));
        new StoryStatusPollRunnable(state).run();
        // An error answer never replaces storyIds, so a fixed wait is used instead of waiting for
        // a change.
        Thread.sleep(500);
        assertEquals(ImmutableList.of("s9"), state.storyIds);
        assertEquals(ImmutableList.of("s9"), ImmutableList.copyOf(fetcher.pendingStoryIds));
    }

    @Test
    public void treesCrossParcelsInlineAndThroughTheStash() {
        GSTModelShape1S0000000 story = (GSTModelShape1S0000000) TreeJNI.fromJson(ImmutableMap.of("3355", "s1", "1932333101", 42));
        Parcel parcel = Parcel.obtain();
        ParcelRuntime.write(parcel, story);
        // The null is written after the tree and read back after it, so reads must follow the
        // order of writes.
        ParcelRuntime.write(parcel, null);
        parcel.setDataPosition(0);
        GSTModelShape1S0000000 read = (GSTModelShape1S0000000) ParcelRuntime.read(parcel);
        assertEquals("s1", read.AA9(3355));
        assertEquals(42L, read.A5Y(1932333101));
        assertNull(ParcelRuntime.read(parcel));
        parcel.recycle();

        // A map of trees written in "file" format keeps the data in the stash.
        ParcelMapCodec codec = new ParcelMapCodec();
        Parcel mapParcel = Parcel.obtain();
        // With the file format the map's trees are kept in the stash, and readValue, given the
        // same 7, brings them back.
        codec.writeValue(mapParcel, ImmutableMap.of("a", story), "file", 7);
        mapParcel.setDataPosition(0);
        Map<?, ?> map = (Map<?, ?>) codec.readValue(mapParcel, 7);
        assertEquals("s1", ((GSTModelShape1S0000000) map.get("a")).AA9(3355));
        mapParcel.recycle();
    }
}
