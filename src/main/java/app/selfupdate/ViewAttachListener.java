/*
 * Calls the controller's onShown each time the view attaches to a window, and unregisters itself
 * at the first detach, so attaches after that are no longer reported.
 */
package app.selfupdate;

import android.view.View;

/** Tells the floating search button's controller when the button is attached. */
public final class ViewAttachListener implements View.OnAttachStateChangeListener {
    private final SearchFabController controller;

    public ViewAttachListener(SearchFabController controller) {
        this.controller = controller;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        controller.onShown();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
    }
}
