/*
 * Opens GroupsPinOrderFragment in a FragmentHostActivity against a local GraphQLServer, then
 * checks the rows, the drag handling and the saved orders. Queries and the mutation handler are
 * registered in setUp before openScreen, because the fragment fetches the groups when it opens.
 * dragRow sends a long click and then synthetic move and up events at a target row's centre. await
 * idles the main looper between polls so posted UI work runs. Orders the mutation receives are
 * collected in savedOrders for the assertions.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.graphservice.GraphQLServiceJNI;
import com.google.common.util.concurrent.Uninterruptibles;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.GraphQLServer;

/**
 * The group pin order screen shows the pinned groups from the GraphQL stand-in; a long press
 * and a drag reorder them, the new order is saved and the screen opened again shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPinOrderJobsTest {
    private GraphQLServer server;
    private FragmentHostActivity activity;
    private GroupsPinOrderFragment fragment;
    /**
     * The mutation handler adds to this list on the server's thread while the test thread reads
     * it, hence a copy-on-write list.
     */
    private final List<String> savedOrders = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Builds one group's JSON using numeric field names and PinOrderAdapter.GROUP_NAME. The pinned
     * flag is written unquoted, as a JSON boolean.
     */
    private static String group(String id, String name, boolean pinned) {
        return "{\"851\": {\"242\": \"" + id + "\", \"127\": " + pinned + ", \"" + PinOrderAdapter.GROUP_NAME + "\": \"" + name + "\"}}";
    }

    @Before
    public void setUp() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        SharedPrefsProvider.get(injector).edit().putString(UserIdModule.USER_ID_KEY, "42").commit();
        server = GraphQLServer.start(0);
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
        answerGroups(group("g1", "Alto", true), group("g2", "Bass", true), group("g3", "Cello", true), group("g4", "Drums", true));
        // Each step of a drag saves the order it leaves; the server is slow to apply the first step's.
        server.answerWith(PinOrderService.MUTATION, variables -> {
            // group_ids arrives as a list and is compared in its toString form. "[g2, g1, g3, g4]"
            // is the order after the first step of the Alto drag.
            String order = String.valueOf(variables.get("group_ids"));
            // Only that first save is delayed, by 300 ms. The test still expects the third
            // recorded order to be the final one.
            if (order.equals("[g2, g1, g3, g4]")) {
                Uninterruptibles.sleepUninterruptibly(300, TimeUnit.MILLISECONDS);
            }
            savedOrders.add(order);
            return "{\"data\": {}}";
        });
        openScreen();
    }

    /** The groups the server answers, in its order: the pinned ones given, then Echo, not pinned. */
    private void answerGroups(String... pinned) {
        // Answers query "530" with the given pinned groups in order, followed by Echo, which is
        // not pinned.
        server.answer("530", "{\"data\": {\"-816631278\": {\"573\": {\"3\": [" + String.join(", ", pinned) + ", "
                + group("g5", "Echo", false) + "]}}}}");
    }

    private void openScreen() throws Exception {
        activity = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        fragment = new GroupsPinOrderFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // 8 rows: the pinned header, the sort row, four pinned groups, the other-groups header and
        // Echo.
        await(() -> rows().size() == 8);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    private void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times at 10 ms, about 5 s, idling the main looper each time. The final
        // assertion fails if the condition never holds.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.pin_order_list);
    }

    private List<String> rows() {
        List<String> texts = new ArrayList<>();
        // Reads only attached child views, so the result is what the list currently shows.
        for (int i = 0; i < list().getChildCount(); i++) {
            texts.add(((TextView) list().getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private void dragRow(int from, int to) {
        // The long click starts the drag. The move and the up event are both sent at x 1 and the
        // target's vertical centre.
        list().getChildAt(from).performLongClick();
        View target = list().getChildAt(to);
        float y = target.getTop() + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1f, y, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pinnedGroupsAreShownAndADragSavesTheirNewOrder() throws Exception {
        assertEquals(List.of("Pinned groups (4)", "Sort by name", "Alto", "Bass", "Cello", "Drums", "Other groups", "Echo"),
                rows());
        assertEquals("Edit pinned groups", activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pin_order_loading).getVisibility());

        // One move takes Alto three rows down, past Bass and Cello to Drums: three steps, three saves.
        dragRow(2, 5);

        assertEquals(List.of("Pinned groups (4)", "Sort by name", "Bass", "Cello", "Drums", "Alto", "Other groups", "Echo"),
                rows());
        await(() -> savedOrders.size() == 3);
        assertEquals("[g2, g3, g4, g1]", savedOrders.get(2));

        // The screen opened again shows the order the server now keeps, not the list read before.
        answerGroups(group("g2", "Bass", true), group("g3", "Cello", true), group("g4", "Drums", true), group("g1", "Alto", true));
        activity.finish();
        openScreen();
        await(() -> rows().get(2).equals("Bass"));
        assertEquals(List.of("Bass", "Cello", "Drums", "Alto"), rows().subList(2, 6));
    }

    @Test
    public void droppingOnAHeaderKeepsTheOrderAndSaysWhy() throws Exception {
        // Row 1 is "Sort by name", a header row, so the drop is refused.
        dragRow(2, 1);

        assertEquals(List.of("Pinned groups (4)", "Sort by name", "Alto", "Bass", "Cello", "Drums", "Other groups", "Echo"),
                rows());
        assertEquals("Only pinned groups can be reordered", ShadowToast.getTextOfLatestToast());
        // The last request is still the list query "530", so the refused drop sent no mutation.
        assertTrue(server.lastRequest().contains("\"query\":\"530\""));
    }
}
