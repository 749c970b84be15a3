package app.selfupdate;

import android.app.ActionBar;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Hosts one fragment full screen under a title bar: the fragment its intent names by
 * "target_fragment" id, or one a caller puts in its container. Its fragments set the title and
 * the back button through {@link ToolbarHost}.
 */
public class FragmentHostActivity extends FragmentActivity implements ToolbarHost {

    /** The fragment shown for a "target_fragment" id, or null for an id this host does not know. */
    public static Fragment fragmentFor(int targetFragment) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p05_fragment_host);
        Fragment fragment = savedInstanceState == null ? fragmentFor(getIntent().getIntExtra("target_fragment", -1)) : null;
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.p05_fragment_container, fragment).commit();
        }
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
