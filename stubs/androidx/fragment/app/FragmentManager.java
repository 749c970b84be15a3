// Stands in for androidx.fragment.app.FragmentManager: adds fragments to their activity and moves them through its lifecycle.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Holds the fragments of one {@link FragmentActivity}. Transactions are queued on commit and run
 * on the main looper (or at the activity's next lifecycle step); each added fragment is brought to
 * the activity's state: created, view created and put in its container, started, resumed.
 */
public class FragmentManager {
    private static final String KEY_CLASS = "class";
    private static final String KEY_CONTAINER = "container";
    private static final String KEY_TAG = "tag";
    private static final String KEY_ARGS = "args";
    private static final String KEY_STATE = "state";

    final FragmentActivity mHost;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::executePendingTransactions;
    private int mCurState = Fragment.INITIALIZING;
    private int mNextCommitId;

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Runs every committed transaction now. Returns whether there were any. */
    public boolean executePendingTransactions() {
        mHandler.removeCallbacks(mExecCommit);
        boolean didSomething = false;
        while (!mPending.isEmpty()) {
            mPending.remove(0).run();
            didSomething = true;
        }
        return didSomething;
    }

    /** The fragment last added into the container with this id (or with this id as its view's id). */
    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mContainerId == id || (f.mView != null && f.mView.getId() == id)) {
                return f;
            }
        }
        return null;
    }

    int enqueue(FragmentTransaction transaction) {
        // Commits are queued at any time in this stub, while AndroidX throws IllegalStateException
        // for a commit made after the activity's state is saved.
        mPending.add(transaction);
        if (mPending.size() == 1) {
            mHandler.post(mExecCommit);
        }
        // Each commit gets the next count from 0 here, while AndroidX returns a negative number
        // unless the transaction was added to the back stack.
        return mNextCommitId++;
    }

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        mAdded.add(f);
        f.mAdded = true;
        moveToState(f, mCurState);
    }

    void removeFragment(Fragment f) {
        if (mAdded.remove(f)) {
            moveToState(f, Fragment.INITIALIZING);
            f.mAdded = false;
        }
    }

    /** Moves the manager, and every fragment in it, to the activity's new state. */
    void dispatchState(int state) {
        mCurState = state;
        for (Fragment f : new ArrayList<>(mAdded)) {
            moveToState(f, state);
        }
    }

    private void moveToState(Fragment f, int newState) {
        while (f.mState < newState) {
            Bundle saved = f.mSavedFragmentState;
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.mHost = mHost;
                    f.onCreate(saved);
                    break;
                case Fragment.CREATED:
                    createView(f, saved);
                    f.A1I(saved);
                    f.mSavedFragmentState = null;
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.A18();
                    break;
                default:
                    f.onResume();
                    break;
            }
            f.mState++;
            if (f.mState == Fragment.RESUMED) {
                f.updateVisibility();
            }
        }
        while (f.mState > newState) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    if (f.mVisible) {
                        f.mVisible = false;
                        f.A1z(false, f.mUserVisibleHint);
                    }
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.A19();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.A16();
                    if (f.mContainer != null && f.mView != null) {
                        f.mContainer.removeView(f.mView);
                    }
                    f.mView = null;
                    f.mContainer = null;
                    break;
                default:
                    f.A15();
                    f.mHost = null;
                    break;
            }
            f.mState--;
        }
    }

    private void createView(Fragment f, Bundle saved) {
        ViewGroup container = null;
        if (f.mContainerId != 0) {
            View found = mHost.findViewById(f.mContainerId);
            if (!(found instanceof ViewGroup)) {
                throw new IllegalArgumentException("No view found for id 0x"
                        + Integer.toHexString(f.mContainerId) + " for fragment " + f);
            }
            container = (ViewGroup) found;
        }
        f.mContainer = container;
        View view = f.onCreateView(f.A0m(saved), container, saved);
        f.mView = view;
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            f.onViewCreated(view, saved);
        }
    }

    /** Each fragment's class, place, arguments and saved state, for the activity's saved state. */
    ArrayList<Bundle> saveAllState() {
        executePendingTransactions();
        ArrayList<Bundle> states = new ArrayList<>();
        for (Fragment f : mAdded) {
            Bundle state = new Bundle();
            f.A1K(state);
            Bundle entry = new Bundle();
            entry.putString(KEY_CLASS, f.getClass().getName());
            entry.putInt(KEY_CONTAINER, f.mContainerId);
            entry.putString(KEY_TAG, f.mTag);
            entry.putBundle(KEY_ARGS, f.A0H);
            entry.putBundle(KEY_STATE, state);
            states.add(entry);
        }
        return states;
    }

    /** Makes the saved fragments again, each with its arguments and saved state. */
    void restoreAllState(ArrayList<Bundle> states) {
        for (Bundle entry : states) {
            Fragment f;
            try {
                f = (Fragment) Class.forName(entry.getString(KEY_CLASS), true, mHost.getClassLoader())
                        .getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + entry.getString(KEY_CLASS), e);
            }
            f.mContainerId = entry.getInt(KEY_CONTAINER);
            f.mTag = entry.getString(KEY_TAG);
            Bundle args = entry.getBundle(KEY_ARGS);
            if (args != null) {
                f.A1M(args);
            }
            f.mSavedFragmentState = entry.getBundle(KEY_STATE);
            addFragment(f);
        }
    }
}
