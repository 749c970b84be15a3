/*
 * Drives the Voyager endpoint end to end under Robolectric. The launcher taken from ServiceLocator
 * turns a Bundle into a started FragmentHostActivity intent, and that intent, or one built by
 * hand, is run as a real activity whose screen is then searched for expected text. Each test first
 * registers how the GraphQLStandIn rule answers VoyagerEndpointDataFetch.QUERY, echoing request
 * variables into the reply, so the asserted text proves which endpoint type and ids were sent.
 * Fetches finish asynchronously, so every check polls in a loop and idles the main looper each
 * round so that work posted there gets to run.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.search.voyager.fragment.surface.VoyagerEndpointDataFetch;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Voyager endpoint launcher (41178) opens the fragment host with the endpoint's
 * values, and the endpoint's props fetch its content from the GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VoyagerEndpointJobsTest {
    /**
     * JUnit creates the test class anew for each test method, so each test gets its own
     * GraphQLStandIn with no answers left from another test.
     */
    @Rule
    public final GraphQLStandIn server = new GraphQLStandIn();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherOpensTheEndpointAndItsPropsFetchTheContent() throws Exception {
        // The launcher is looked up by numeric id in the app's injector; the cast fails if that id
        // maps to another type.
        VoyagerEndpointLauncher launcher = (VoyagerEndpointLauncher) ServiceLocator.get(41178, ServiceLocator.get(app));
        Bundle extras = new Bundle();
        // CONTENT_ID is passed too, but only the fragment id and TOPIC_ID are checked on the
        // started intent.
        extras.putInt("ENDPOINT_TYPE", 1);
        extras.putString("TOPIC_ID", "t1");
        extras.putString("CONTENT_ID", "c1");
        launcher.launch(extras);

        // getNextStartedActivity removes the intent from the shadow's queue and gives null if
        // nothing was started, so a failed launch surfaces as a NullPointerException on the next
        // line.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentHostActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(633, started.getIntExtra("target_fragment", 0));
        assertEquals("t1", started.getStringExtra("TOPIC_ID"));
        RenderMarkerRegistry markers = (RenderMarkerRegistry) ServiceLocator.get(41173, ServiceLocator.get(app));
        // The launch must also have registered this render marker; only its presence is checked.
        assertNotNull(markers.getMarker(458817));

        // The reply echoes endpoint_type and topic_id under key "1", which AA9(1) reads back
        // below, so "TOPIC_ENDPOINT:t1" proves both variables reached the query.
        server.answerWith(VoyagerEndpointDataFetch.QUERY, variables -> "{\"data\": {\"1\": \"" + variables.get("endpoint_type")
                + ":" + variables.get("topic_id") + "\"}}");
        VoyagerEndpointPropsBuilder builder = VoyagerEndpointProps.newBuilder(new PropsContext(app));
        // NAMES[1] is the value the query's endpoint_type carries, as the echoed "TOPIC_ENDPOINT"
        // shows.
        builder.props.endpointType = VoyagerEndpointTypes.NAMES[1];
        builder.props.topicId = "t1";
        FetchContext2 fetchContext = new FetchContext2(app, 0);
        FetchController controller = builder.props.createController(fetchContext);
        // The fetch leaves its data or its error in this StateHandler, which the loop below polls.
        StateHandler state = ((FetchControllerFactory) fetchContext.factory).stateHandler;
        controller.fetch(controller.token, false, null);
        // Waits at most 500 rounds of 10 ms, about 5 s. If an error arrives instead of data, data
        // stays null and the cast below fails with a NullPointerException.
        for (int i = 0; i < 500 && state.data == null && state.error == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        GSTModelShape1S0000000 content = (GSTModelShape1S0000000) ((GraphQLResult) state.data).rootObject;
        assertEquals("TOPIC_ENDPOINT:t1", content.AA9(1));
        // Fetching again with the same token still returns true after the first fetch has
        // completed.
        assertTrue(controller.fetch(controller.token, false, null));
    }

    @Test
    public void endpointScreenShowsItsContentAndRetriesAFailedFetch() throws Exception {
        Bundle extras = new Bundle();
        extras.putInt("ENDPOINT_TYPE", 1);
        extras.putString("TOPIC_ID", "t2");
        extras.putString("CONTENT_ID", "c2");
        ((VoyagerEndpointLauncher) ServiceLocator.get(41178, ServiceLocator.get(app))).launch(extras);
        Intent started = shadowOf(app).getNextStartedActivity();
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, started).setup().get();
        // The fragment reached through the state holder carries the TOPIC_ID the launch was given.
        VoyagerStateHolder holder = (VoyagerStateHolder) ServiceLocator.get(41180, ServiceLocator.get(app));
        assertEquals("t2", holder.callbackHolder.fragment.topicId);

        // No answer yet: the fetch fails and the screen offers a retry.
        Button retry = (Button) waitFor(activity, "Retry");
        // The answer is registered before the click so the retried fetch finds it. The reply uses
        // SurfaceContentComponent's keys, giving a title equal to topic_id and one unit.
        server.answerWith(VoyagerEndpointDataFetch.QUERY, variables -> "{\"data\": {\"" + SurfaceContentComponent.TITLE + "\": \""
                + variables.get("topic_id") + "\", \"" + SurfaceContentComponent.UNITS + "\": [{\"" + SurfaceContentComponent.TITLE
                + "\": \"unit one\"}]}}");
        retry.performClick();
        // The retry is logged under voyager_retry with the screen's topic id.
        assertEquals("t2", EventLog.last("voyager_retry").get("topic_id"));
        assertNotNull(waitFor(activity, "t2"));
        assertNotNull(waitFor(activity, "unit one"));
    }

    @Test
    public void aContentLinkOpensContentChainingAndAPullRefetchesIt() throws Exception {
        // Echoes endpoint_type and content_id into the title, so the shown text tells which type
        // and content id were sent.
        server.answerWith(VoyagerEndpointDataFetch.QUERY, variables -> "{\"data\": {\"" + SurfaceContentComponent.TITLE + "\": \""
                + variables.get("endpoint_type") + ":" + variables.get("content_id") + "\"}}");
        // There is no CONTENT_ID extra: the content id comes only from key_uri's query. With it
        // the endpoint is fetched as CONTENT_CHAINING, even though ENDPOINT_TYPE is 1.
        Intent intent = new Intent(app, FragmentHostActivity.class).putExtra("target_fragment", 633)
                .putExtra("ENDPOINT_TYPE", 1).putExtra("TOPIC_ID", "t3").putExtra("key_uri", "fb://voyager?content_id=c9");
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        assertNotNull(waitFor(activity, "CONTENT_CHAINING:c9"));

        // The answer is replaced before the pull, so the refetched title differs from the first
        // one. The title's TextView sits two levels below the SwipeRefreshLayout, so the cast on
        // the next line fails if that layout changes.
        server.answerWith(VoyagerEndpointDataFetch.QUERY, variables -> "{\"data\": {\"" + SurfaceContentComponent.TITLE + "\": \"again\"}}");
        ((SwipeRefreshLayout) waitFor(activity, "CONTENT_CHAINING:c9").getParent().getParent()).pullToRefresh();
        assertEquals("CONTENT_CHAINING", EventLog.last("voyager_pull_to_refresh").get("endpoint_type"));
        assertNotNull(waitFor(activity, "again"));
    }

    @Test
    public void aTopicActionRefreshShowsTheOpenEndpointAnewInPlace() throws Exception {
        server.answerWith(VoyagerEndpointDataFetch.QUERY, variables -> "{\"data\": {\"" + SurfaceContentComponent.TITLE + "\": \""
                + variables.get("endpoint_type") + ":" + variables.get("topic_id") + "\"}}");
        // The activity is built directly rather than through the launcher, so the started-activity
        // queue is empty and the later null check sees only what the handler starts.
        Intent intent = new Intent(app, FragmentHostActivity.class).putExtra("target_fragment", 633)
                .putExtra("ENDPOINT_TYPE", 1).putExtra("TOPIC_ID", "t5");
        FragmentHostActivity activity = Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        assertNotNull(waitFor(activity, "TOPIC_ENDPOINT:t5"));

        Map<Integer, Object> values = new HashMap<>();
        values.put(36, 1);
        values.put(42, "t6");
        values.put(49, true);
        TopicInfo host = new TopicInfo(activity);
        // Binding the topic shows t6 in the same activity; the null check below confirms that no
        // new activity was started.
        new VoyagerEndpointHandler(ServiceLocator.get(app), new TopicConfig(values), host).bindTopic(host);
        View shown = waitFor(activity, "TOPIC_ENDPOINT:t6");
        assertEquals("t6", ((VoyagerStateHolder) ServiceLocator.get(41180, ServiceLocator.get(app))).callbackHolder.fragment.topicId);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The endpoint shown anew still refetches on a pull.
        ((SwipeRefreshLayout) shown.getParent().getParent()).pullToRefresh();
        assertEquals("t6", EventLog.last("voyager_pull_to_refresh").get("topic_id"));
        assertNotNull(waitFor(activity, "TOPIC_ENDPOINT:t6"));
    }

    /**
     * Tries up to 500 times, about 5 s of real sleep, to find a TextView whose text equals the
     * given string exactly. idle() runs only work already due on the main looper and does not move
     * its clock forward.
     */
    private static View waitFor(FragmentHostActivity activity, String text) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<View> views = new ArrayList<>();
            // The view list is rebuilt every round, because fetched content adds views between
            // rounds.
            collect(activity.getWindow().getDecorView(), views);
            for (View view : views) {
                // contentEquals compares characters with any CharSequence, so styled text still
                // matches.
                if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                    return view;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("not shown: " + text);
    }

    /**
     * Walks depth-first, parent before children, and includes the root.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
