/*
 * Click handler that runs the Runnable held by the nav bar's right action reference, if that
 * reference still has a target.
 */
package app.selfupdate;

import android.view.View;

public final class RightActionClickListener implements View.OnClickListener {
	public final NavBarView view;

	public RightActionClickListener(NavBarView navBarView) {
		this.view = navBarView;
	}

	@Override
	public final void onClick(View view) {
		if (this.view.rightActionRef.get() != null) {
			((Runnable) this.view.rightActionRef.get()).run();
		}
	}
}
