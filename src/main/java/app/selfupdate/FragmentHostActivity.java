/*
 * Shows a single fragment chosen from its intent and serves as the screen's title and loading
 * host. onCreate registers the activity with the provider under 10182, picks a fragment through
 * fragmentFor only on a fresh start, and commits it into fragment_container. onDestroy hands the
 * activity to that provider's clear. The ToolbarHost and LoadingState methods write straight to
 * the title, the action bar and the loading view.
 */
package app.selfupdate;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Hosts one fragment full screen under a title bar: the fragment its intent names by
 * "target_fragment" id (given the intent's extras as its arguments), or one a caller puts in its
 * container. Its fragments set the title and
 * the back button through {@link ToolbarHost}, and its title and loading indicator through
 * {@link LoadingState} (the provider 10182 gives the host showing now).
 */
public class FragmentHostActivity extends FragmentActivity implements ToolbarHost, LoadingState {

    /** The fragments this host shows by "target_fragment" id: 633 the Voyager endpoint. */
    private static final Map<Integer, String> TARGETS = Map.of(633, "app.selfupdate.VoyagerEndpointFragment");
    /** The Voyager endpoint's load surface (endpoint type 0) is the topic feed. */
    private static final String TOPIC_FEED = "app.selfupdate.VoyagerTopicFeedFragment";

    /** A new fragment for a "target_fragment" id, or null for an id (or a fragment) this app lacks. */
    public static Fragment fragmentFor(int targetFragment, int endpointType) {
        // Id 633 with endpoint type 0 maps to the topic feed rather than the endpoint fragment;
        // any other pair goes through TARGETS, e.g. 633 with type 1 gives VoyagerEndpointFragment,
        // and id 5 gives null.
        String name = targetFragment == 633 && endpointType == 0 ? TOPIC_FEED : TARGETS.get(targetFragment);
        try {
            // Builds the fragment reflectively through its no-argument constructor; a missing
            // class or a failing constructor gives null, so onCreate adds no fragment.
            return name == null ? null : (Fragment) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_host);
        ((LoadingStateProvider) ServiceLocator.lookup(-1, 10182, ServiceLocator.get(this))).setCurrent(this);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // made only on a first start; making one again would add a duplicate.
        Fragment fragment = savedInstanceState == null
                ? fragmentFor(getIntent().getIntExtra("target_fragment", -1), getIntent().getIntExtra("ENDPOINT_TYPE", 0)) : null;
        if (fragment != null) {
            fragment.A1M(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        ((LoadingStateProvider) ServiceLocator.lookup(-1, 10182, ServiceLocator.get(this))).clear(this);
        super.onDestroy();
    }

    @Override
    public void setLoading(boolean loading) {
        findViewById(R.id.fragment_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
    }

    @Override
    public void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    @Override
    public void setBackVisible(boolean visible) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(visible);
        }
    }
}
