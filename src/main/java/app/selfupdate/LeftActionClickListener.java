/*
 * Click handler that runs the Runnable held by the nav bar's left action reference, if that
 * reference still has a target.
 */
package app.selfupdate;

import android.view.View;

public final class LeftActionClickListener implements View.OnClickListener {
	public final NavBarView view;

	public LeftActionClickListener(NavBarView navBarView) {
		this.view = navBarView;
	}

	@Override
	public final void onClick(View view) {
		if (this.view.leftActionRef.get() != null) {
			((Runnable) this.view.leftActionRef.get()).run();
		}
	}
}
