/*
 * Runs the load surface (endpoint type 0) from the launcher into a real FragmentHostActivity, and
 * checks what the topic feed shows as the GraphQLStandIn rule answers VoyagerFeedLoader.QUERY.
 * Replies are built by page(), and the answer chooses the page by whether the request carries a
 * cursor. waitFor advances the main looper's clock while it searches the screen, so delayed work
 * such as the retry after a failed fetch gets to run.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Voyager endpoint's load surface opens the topic feed, which fetches its pages
 * through the GraphQL stand-in and shows their topics; a tapped topic opens its topic endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class VoyagerTopicFeedJobTest {
    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds one feed page holding a single topic under VoyagerFeedLoader.TOPICS. The nested
     * object's "292" entry is "c-" plus the id, which a tapped topic passes on as CONTENT_ID: "ta"
     * gives "c-ta". END_CURSOR is written only when nextCursor is not null.
     */
    private static String page(String title, String id, String nextCursor) {
        return "{\"data\": {\"" + VoyagerFeedLoader.TOPICS + "\": [{\"542\": \"" + title + "\", \"541\": \"" + id
                + "\", \"234\": {\"541\": \"" + id + "\", \"292\": \"c-" + id + "\"}}]"
                + (nextCursor == null ? "" : ", \"" + VoyagerFeedLoader.END_CURSOR + "\": \"" + nextCursor + "\"") + "}}";
    }

    /**
     * Launches type 0 through the launcher and takes the started intent through setup(), which
     * creates, starts and resumes the activity. The controller is returned so a test can pause it.
     */
    private ActivityController<FragmentHostActivity> openLoadSurface() {
        Bundle extras = new Bundle();
        extras.putInt("ENDPOINT_TYPE", 0);
        ((VoyagerEndpointLauncher) ServiceLocator.get(41178, ServiceLocator.get(app))).launch(extras);
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FragmentHostActivity.class, started).setup();
    }

    @Test
    public void loadSurfaceShowsTheFetchedTopicsAndOpensATappedOne() throws Exception {
        // The first request has no cursor and gets Topic A with cursor p2. Any request with a
        // cursor gets Topic B and no cursor, so paging stops after two pages.
        server.answerWith(VoyagerFeedLoader.QUERY, variables -> variables.get("cursor") == null
                ? page("Topic A", "ta", "p2") : page("Topic B", "tb", null));
        ActivityController<FragmentHostActivity> controller = openLoadSurface();
        FragmentHostActivity activity = controller.get();

        // The first page is shown; with it on screen as the last one, the next page is fetched.
        TextView topicA = (TextView) waitFor(activity, "Topic A");
        assertNotNull(waitFor(activity, "Topic B"));

        topicA.performClick();
        Intent topic = shadowOf(app).getNextStartedActivity();
        assertEquals(633, topic.getIntExtra("target_fragment", 0));
        assertEquals(1, topic.getIntExtra("ENDPOINT_TYPE", -1));
        assertEquals("ta", topic.getStringExtra("TOPIC_ID"));
        assertEquals("Topic A", topic.getStringExtra("TOPIC_TITLE"));
        assertEquals("c-ta", topic.getStringExtra("CONTENT_ID"));

        // Pausing logs the time spent on the units of the page on screen.
        controller.pause();
        assertEquals("ta", EventLog.last("voyager_time_spent").get("unit_id"));
    }

    @Test
    public void aFailedFetchIsRetriedOnceAfterTheDelay() throws Exception {
        FragmentHostActivity activity = openLoadSurface().get();
        // No answer is registered yet, so the first fetch fails while the loading text is on
        // screen.
        assertNotNull(waitFor(activity, app.getString(R.string.topic_feed_loading)));

        // Only a request whose caller variable is "RETRY" gets a page and all others get null, so
        // Topic C can appear only through the retry.
        server.answerWith(VoyagerFeedLoader.QUERY, variables -> "RETRY".equals(variables.get("caller")) ? page("Topic C", "tc", null) : null);
        assertNotNull(waitFor(activity, "Topic C"));
    }

    private static View waitFor(FragmentHostActivity activity, String text) throws InterruptedException {
        // Tries up to 1500 times. Each idleFor advances the looper clock by 10 ms and runs
        // whatever falls due, so about 15 s of looper time can pass, letting posted delays expire.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            View found = find(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not shown: " + text);
    }

    /**
     * Searches depth-first, root included, and returns the first TextView whose text equals the
     * string exactly, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
