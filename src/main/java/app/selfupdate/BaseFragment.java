package app.selfupdate;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's fragments: creation goes to {@link #onFragmentCreate}, a resumed
 * {@link AnalyticsAware} screen is reported to the navigation tracker, and the pause logging and
 * session clearing hooks do nothing unless a fragment overrides them.
 */
public abstract class BaseFragment extends Fragment {
    private final List<LifecycleListener> lifecycleObservers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreate(savedInstanceState);
    }

    public void onFragmentCreate(Bundle savedInstanceState) {
        A26(savedInstanceState);
    }

    /** The creation step under its renamed spelling, run from {@link #onFragmentCreate}. */
    public void A26(Bundle savedInstanceState) {
    }

    public void logPause() {
    }

    public void clearSessionState() {
    }

    /** The activity the fragment is attached to, or null. */
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** The host activity as the given interface, or null when it is not one. */
    public Object queryInterface(Class type) {
        FragmentActivity activity = getActivity();
        return type.isInstance(activity) ? activity : null;
    }

    /** The host of this fragment (its activity) when it is of the given type, else null. */
    public Object getComponent(Class<?> type) {
        return queryInterface(type);
    }

    /** The view with the id inside this fragment's view, or null. */
    public View findViewById(int id) {
        View view = A0o();
        return view == null ? null : view.findViewById(id);
    }

    /** Told when this fragment starts and stops, and when it is shown to the user or hidden. */
    public void addLifecycleObserver(LifecycleListener observer) {
        this.lifecycleObservers.add(observer);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleObservers.forEach(LifecycleListener::onStart);
    }

    /** A screen that logs under its own analytics name tells the navigation tracker it is shown. */
    @Override
    public void onResume() {
        super.onResume();
        if (this instanceof AnalyticsAware) {
            ((NavigationTracker) ServiceLocator.get(34187, ServiceLocator.get(getActivity())))
                    .screenResumed(((AnalyticsAware) this).getAnalyticsName());
        }
    }

    @Override
    public void onStop() {
        this.lifecycleObservers.forEach(LifecycleListener::onStop);
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.lifecycleObservers.forEach(observer -> observer.onVisibilityChanged(isVisibleToUser));
    }
}
