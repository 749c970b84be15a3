/*
 * Keeps the fragment it acts on. A click does nothing while the fragment has no root view.
 */
package app.selfupdate;

import android.view.View;

// Rebuilds the fragment's root view with the loading view and restarts it.
public final class ReloadClickListener implements View.OnClickListener {
  public final ReactFragment fragment;

  public ReloadClickListener(ReactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    if (this.fragment.rootView == null) {
      return;
    }
    // Old children are removed first, so the loading view is the only child when the surface
    // starts again.
    this.fragment.rootView.removeAllViews();
    BaseMapContainerView rootView = this.fragment.rootView;
    View loadingView =
        ReactFragment.getLoadingView(this.fragment);
    rootView.addView(loadingView);
    this.fragment.startSurface();
    ReactFragment.attachToActivity(this.fragment, this.fragment.getInstanceManager());
  }
}
