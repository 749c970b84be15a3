/*
 * Dispatches the show event with an empty payload, addressed by the view's current id, through the
 * dispatcher given at construction.
 */
package app.selfupdate;

import com.facebook.react.bridge.WritableNativeMap;

/** Tells JS that a modal is shown: event topShow. */
public final class ModalShowListener {
    private final ViewEventDispatcher dispatcher;
    private final ModalHostView view;

    public ModalShowListener(ViewEventDispatcher dispatcher, ModalHostView view) {
        this.dispatcher = dispatcher;
        this.view = view;
    }

    public void onShow() {
        dispatcher.dispatchEvent(view.getId(), "topShow", new WritableNativeMap());
    }
}
