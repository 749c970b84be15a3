/*
 * Closes the hosting activity when the fragment reports that it has finished, and does nothing if
 * the fragment has no activity at that moment.
 */
package app.selfupdate;

import android.app.Activity;

public final class FinishActivityCallback implements FragmentCloseListener {
  public final ReactFragment fragment;

  public FinishActivityCallback(ReactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onFinish() {
    Activity activity = this.fragment.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }
}
