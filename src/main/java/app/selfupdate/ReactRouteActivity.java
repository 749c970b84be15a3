package app.selfupdate;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.fbreact.bridgeless.BridgelessReactFragmentFactory;

/**
 * Shows a React screen: the fragment the bridgeless factory makes from this activity's intent
 * (its extras name the route or module, with its uri and props) fills the activity.
 */
public class ReactRouteActivity extends FragmentActivity {
    private final ReactFragmentFactory factory = new BridgelessReactFragmentFactory();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.react_route_container);
        setContentView(content);
        factory.onAttach(this);
        if (savedInstanceState == null) {
            Fragment fragment = factory.createFragment(getIntent());
            getSupportFragmentManager().beginTransaction().replace(R.id.react_route_container, fragment).commit();
        }
    }
}
