// Stands in for androidx.fragment.app.Fragment (the renamed members the code calls), built on platform views.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of an activity's screen with its own lifecycle. Its {@link FragmentManager} moves it
 * through created, view created, started and resumed as the host activity moves, and back down.
 * Each renamed step (A15, A16, A18, A19, A1I, A1K) calls the plain-named step, so a subclass may
 * override either spelling.
 */
public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mHost;
    int mContainerId;
    String mTag;
    ViewGroup mContainer;
    View mView;
    Bundle mSavedFragmentState;
    boolean mAdded;
    boolean mUserVisibleHint = true;
    boolean mVisible;

    /** The arguments handed to {@link #A1M}. */
    public Bundle A0H;
    /** The same arguments, under their plain name. */
    public Bundle mArguments;

    public Fragment() {
    }

    /** setArguments: the bundle the fragment reads its parameters from. */
    public void A1M(Bundle args) {
        // The arguments are stored at any time in this stub, while AndroidX throws
        // IllegalStateException when the fragment is attached and its state has already been
        // saved.
        A0H = args;
        mArguments = args;
    }

    /** getActivity: the host activity, or null while not attached. */
    public final FragmentActivity A0t() {
        return mHost;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    /** requireActivity: the host activity; throws when not attached. */
    public final FragmentActivity A0u() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    /** getResources of the host. */
    public final Resources A0l() {
        return A0u().getResources();
    }

    /** getString(resId) from the host's resources. */
    public final String A0x(int resId) {
        return A0l().getString(resId);
    }

    /** getView: the view made by {@link #onCreateView}, or null. */
    public final View A0o() {
        return mView;
    }

    /** getLayoutInflater(savedInstanceState): an inflater for the host's context. */
    public LayoutInflater A0m(Bundle savedInstanceState) {
        return LayoutInflater.from(A0u());
    }

    /** isAdded: attached to an activity through a manager. */
    public final boolean BXL() {
        return mAdded && mHost != null;
    }

    /** getUserVisibleHint. */
    public final boolean A1b() {
        return mUserVisibleHint;
    }

    /** isResumed. */
    public final boolean A1d() {
        return mState >= RESUMED;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
        updateVisibility();
    }

    /** Called when the fragment becomes shown to the user or stops being shown. */
    public void A1z(boolean visible, boolean isVisibleToUser) {
    }

    final void updateVisibility() {
        boolean visible = mState >= RESUMED && mUserVisibleHint;
        if (visible != mVisible) {
            mVisible = visible;
            A1z(visible, mUserVisibleHint);
        }
    }

    /**
     * Overrides of the lifecycle callbacks are not checked for calling super here, unlike
     * AndroidX, which throws SuperNotCalledException when an override skips it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    /** onActivityCreated, renamed. */
    public void A1I(Bundle savedInstanceState) {
        onActivityCreated(savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    /** onStart, renamed. */
    public void A18() {
        onStart();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** onStop, renamed. */
    public void A19() {
        onStop();
    }

    public void onStop() {
    }

    /** onDestroyView, renamed. */
    public void A16() {
        onDestroyView();
    }

    public void onDestroyView() {
    }

    /** onDestroy, renamed. */
    public void A15() {
        onDestroy();
    }

    public void onDestroy() {
    }

    /** onSaveInstanceState, renamed. */
    public void A1K(Bundle outState) {
        onSaveInstanceState(outState);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
