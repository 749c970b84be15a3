/*
 * Keeps a manual back stack of step entries, plus a map from each entry to the extras it was
 * opened with. navigateTo pushes an entry and shows its step; popBackStack drops the top entry and
 * shows the one beneath with its saved extras. Every show builds a fresh fragment by reflection
 * and replaces the content of the FrameLayout created in onCreateView. Steps can therefore be
 * shown only once that view exists.
 */
package surfaces;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.IdentityHashMap;
import java.util.Map;

import app.selfupdate.BaseFragment;

import com.facebook.base.fragment.NavigableFragmentControllerBackStackHandler;

/**
 * A screen whose steps are fragments shown one at a time in its view: navigating to a step (an
 * intent naming the step's fragment class) shows it; going back shows the one before.
 */
public class NavigableFragment extends BaseFragment {
    /** The intent extra naming a step's fragment class. */
    public static final String EXTRA_FRAGMENT_CLASS = "navigable_fragment_class";
    /** The intent extra saying that a step may be left by going back. */
    public static final String EXTRA_POPPABLE = "navigable_fragment_poppable";

    public final BackStackHolder mBackStackHandler = new BackStackHolder();
    private Fragment current;
    /**
     * Keyed by identity, so two entries for the same class, each with its own extras, stay apart.
     */
    private final Map<Object, Bundle> stepArgs = new IdentityHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout steps = new FrameLayout(inflater.getContext());
        // This id is the container that show replaces steps into.
        steps.setId(app.selfupdate.R.id.confirmation_steps);
        return steps;
    }

    /** Shows the step the intent names; its extras are the step's arguments. */
    public void navigateTo(Intent intent) {
        String fragmentClass = intent.getStringExtra(EXTRA_FRAGMENT_CLASS);
        NavigableFragmentControllerBackStackHandler.ShadowBackstackEntry entry =
            new NavigableFragmentControllerBackStackHandler.ShadowBackstackEntry(
            fragmentClass, intent.getBooleanExtra(EXTRA_POPPABLE, false));
        mBackStackHandler.mEntries.add(entry);
        // The extras are kept so that going back can recreate the step with the arguments it first
        // had; they may be null.
        stepArgs.put(entry, intent.getExtras());
        show(fragmentClass, intent.getExtras());
    }

    /** Goes back to the step before the current one. */
    public void popBackStack() {
        // With one step or none left there is nothing to go back to, so the call does nothing.
        // After A, B, C, three pops show B, then A, and the third changes nothing.
        if (mBackStackHandler.mEntries.size() < 2) {
            return;
        }
        stepArgs.remove(mBackStackHandler.mEntries.remove(mBackStackHandler.mEntries.size() - 1));
        NavigableFragmentControllerBackStackHandler.ShadowBackstackEntry previous =
            (NavigableFragmentControllerBackStackHandler.ShadowBackstackEntry) mBackStackHandler.mEntries.get(mBackStackHandler.mEntries.size() - 1);
        show(previous.fragmentClass, stepArgs.get(previous));
    }

    /** The step shown now, or null. */
    public Fragment getCurrentStep() {
        return current;
    }

    private void show(String fragmentClass, Bundle args) {
        Fragment step;
        try {
            // The step class needs a no-argument constructor that is accessible here; any
            // reflective failure becomes an IllegalArgumentException naming the class.
            step = (Fragment) Class.forName(fragmentClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot show step " + fragmentClass, e);
        }
        if (args != null) {
            step.A1M(args);
        }
        current = step;
        A0t().getSupportFragmentManager().beginTransaction().replace(app.selfupdate.R.id.confirmation_steps, step).commit();
    }
}
