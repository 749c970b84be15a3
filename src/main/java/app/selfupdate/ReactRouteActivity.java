/*
 * onCreate builds a FrameLayout container and attaches the factory. On a fresh start it commits
 * either the fragment from marketplaceTab or the factory's fragment into the container. After
 * that, the shown fragment is looked up in the container each time it is needed. onResume has it
 * configure its title bar, and onNewIntent replaces the activity's intent and passes it on as a
 * deep link, in both cases only if the fragment implements TabFragmentListener.
 */
package app.selfupdate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.fbreact.bridgeless.BridgelessReactFragmentFactory;
import com.facebook.marketplace.tab.MarketplaceTab;
import com.facebook.marketplace.tab.fragment.MarketplaceHomeFragment;

/**
 * Shows a React screen: the fragment the bridgeless factory makes from this activity's intent
 * (its extras name the route or module, with its uri and props) fills the activity. An intent
 * naming a tab ("tab": the Marketplace tab's key) shows that tab's screen, which this activity
 * hosts as the tabs' host: it gives the tab its intent, sets its title bar up once the tab shows,
 * and hands it the deep links of later intents.
 */
public class ReactRouteActivity extends FragmentActivity implements ViewPagerIntentHost {
    /**
     * onAttach must run before createFragment, and onCreate keeps that order.
     */
    private final ReactFragmentFactory factory = new BridgelessReactFragmentFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // The id lets the fragment transaction and shownTab find the container.
        content.setId(R.id.react_route_container);
        setContentView(content);
        factory.onAttach(this);
        // After a recreation the fragment manager restores the shown fragment, so a new one is
        // made only on a fresh start; otherwise the restored fragment and its state would be
        // replaced.
        if (savedInstanceState == null) {
            // equals is called on the tab key, so a missing "tab" extra simply fails the test and
            // the factory's fragment is used.
            Fragment fragment = MarketplaceTab.INSTANCE.key.equals(getIntent().getStringExtra("tab"))
                    ? marketplaceTab(getIntent()) : factory.createFragment(getIntent());
            getSupportFragmentManager().beginTransaction().replace(R.id.react_route_container, fragment).commit();
        }
    }

    /** The Marketplace tab's screen, on its home route with the intent's extras. */
    private static Fragment marketplaceTab(Intent intent) {
        // Copies the extras so the intent itself is left unchanged. route_name is then set to the
        // home route, overriding any route_name the intent carried.
        Bundle args = new Bundle(intent.getExtras());
        args.putString("route_name", "MarketplaceHomeRoute");
        Fragment fragment = new MarketplaceHomeFragment();
        fragment.A1M(args);
        return fragment;
    }

    private TabFragmentListener shownTab() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.react_route_container);
        // Null when nothing is shown or the shown fragment is not a tab, so callers skip the call.
        return fragment instanceof TabFragmentListener ? (TabFragmentListener) fragment : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TabFragmentListener tab = shownTab();
        if (tab != null) {
            tab.configureTitleBar();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set before the tab is told, so getIntentForViewPager already returns the new intent
        // while the deep link is handled.
        setIntent(intent);
        TabFragmentListener tab = shownTab();
        if (tab != null) {
            tab.handleDeeplink(intent);
        }
    }

    @Override
    public Intent getIntentForViewPager() {
        return getIntent();
    }
}
