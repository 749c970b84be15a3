/*
 * Checks that a nav bar config puts up a NavBarView on the activity showing the title, action
 * buttons and badges its model builder sets. The config is applied to a fragment through the
 * configurator the service locator returns. setUp hosts an empty Fragment in a fully set-up
 * FragmentActivity. show applies a builder, runs the main looper's queued work and finds the bar
 * by id. One test covers the title, a badged action and the leading icon finishing the activity.
 * The other covers whether the trailing badge gives a secondary button that starts its intent.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.common.collect.ImmutableList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A screen's nav bar put up from its config through the nav bar service. */
@RunWith(RobolectricTestRunner.class)
public class NavBarJobTest {
    private FragmentActivity activity;
    private Fragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        // A commit is asynchronous; executing pending transactions attaches the fragment now,
        // before a test applies a config to it.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    private NavBarView show(NavBarModelBuilder builder) {
        // The configurator is looked up from the application's injector and applied to the
        // fragment, with the builder wrapped in a NavBarBadgeConfig.
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ((NavBarConfigurator) ServiceLocator.get(0, 24607, injector)).apply(new NavBarBadgeConfig(builder), fragment);
        // Idling the main looper runs any work queued on it, so the bar is in the view tree when
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (NavBarView) activity.findViewById(R.id.white_chrome_nav_bar);
    }

    @Test
    public void barShowsTitleActionsAndGoesBack() {
        // A one-element array, so the click lambda can change the count.
        int[] clicks = {0};
        ActionButtonBuilder action = new ActionButtonBuilder();
        action.glyphDrawable = activity.getDrawable(R.drawable.icon_default);
        action.onClickAction = v -> clicks[0]++;
        action.talkback = "Cart";
        action.badgeCount = 3;
        NavBarModelBuilder builder = new NavBarModelBuilder();
        builder.title = new NavBarTitle("Marketplace", null, false);
        builder.actions = ImmutableList.of(new ActionButtonItem(action));
        // With this left badge, the leading icon acts as back: clicking it finishes the activity.
        builder.leftBadge = new NavBarBadge(NetworkTypes.VISIBLE, NetworkTypes.NONE, null, null);

        NavBarView bar = show(builder);

        assertEquals("Marketplace", ((TextView) bar.findViewById(R.id.nav_bar_title)).getText().toString());
        ActionButton button = (ActionButton) bar.findViewById(R.id.nav_bar_action_button);
        assertEquals("Cart", button.getContentDescription());
        // The button type read back equals the badge count of 3.
        assertEquals(3, button.getButtonType());
        button.performClick();
        assertEquals(1, clicks[0]);
        bar.findViewById(R.id.nav_bar_leading_icon).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void trailingBadgeDecidesTheSecondaryButton() {
        Intent inbox = new Intent("app.selfupdate.INBOX");
        NavBarModelBuilder builder = new NavBarModelBuilder();
        // A badge whose two values are both VISIBLE, with a label and an intent, gives a secondary
        // button carrying that label.
        builder.rightBadge = new NavBarBadge(NetworkTypes.VISIBLE, NetworkTypes.VISIBLE, "Inbox", inbox);
        NavBarView bar = show(builder);
        ActionButton secondary = (ActionButton) bar.findViewById(R.id.nav_bar_secondary_button);
        assertEquals("Inbox", secondary.getContentDescription());
        secondary.performClick();
        // Clicking the secondary button starts the inbox intent, which the shadow reports as the
        // next started activity.
        assertEquals(inbox, shadowOf(activity).getNextStartedActivity());

        // Changing only the second value to HIDDEN makes the next show put up no secondary button
        // at all.
        builder.rightBadge = new NavBarBadge(NetworkTypes.VISIBLE, NetworkTypes.HIDDEN, "Inbox", inbox);
        assertNull(show(builder).findViewById(R.id.nav_bar_secondary_button));
    }
}
