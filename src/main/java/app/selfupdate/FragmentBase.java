/*
 * Turns ReactFragment's lifecycle overrides into no-op hooks for subclasses: onFragmentDestroy
 * after A15, onSetUserVisibleHint after A1z, onBeforeReactApplicationStart before the base
 * ensureLoaded, and onFragmentViewCreated after the base onViewCreated.
 */
package app.selfupdate;

import android.os.Bundle;
import android.view.View;

import com.facebook.inject.APAProvider;
import com.facebook.inject.APAProviderShape0S0000000;

/**
 * A React screen with the fragment hooks its subclasses take: destruction, a change of
 * visibility, the moment before its React app starts, and its view made.
 */
public abstract class FragmentBase extends ReactFragment {
    /**
     * The screen's perf logger, for a screen holding the marker helper and its prefetch state
     * under their base types.
     */
    public final DebugSettings getOrCreatePerfLogger(APAProvider reactMarkerHelper, PrefetchState prefetchState) {
        // Casts to the concrete types the other overload takes; an argument of any other runtime
        // type throws ClassCastException.
        return getOrCreatePerfLogger((APAProviderShape0S0000000) reactMarkerHelper, (DebugListener) prefetchState);
    }

    @Override
    public void A15() {
        super.A15();
        onFragmentDestroy();
    }

    public void onFragmentDestroy() {
    }

    @Override
    public void A1z(boolean visible, boolean isVisibleToUser) {
        super.A1z(visible, isVisibleToUser);
        // A1z runs only when the visibility changes, so it was the other way before.
        onSetUserVisibleHint(visible, !visible);
    }

    public void onSetUserVisibleHint(boolean isVisible, boolean wasVisible) {
    }

    @Override
    public void ensureLoaded() {
        // Runs before the base load, so subclass setup is in place when the React app starts.
        onBeforeReactApplicationStart();
        super.ensureLoaded();
    }

    public void onBeforeReactApplicationStart() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onFragmentViewCreated(view, savedInstanceState);
    }

    public void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    }
}
