/*
 * Sends the close request for the view this instance was made for, addressed by the view's id at
 * the time of the call, with an empty payload map made fresh each time.
 */
package app.selfupdate;

import com.facebook.react.bridge.WritableNativeMap;

/** Tells JS that the user asked to close a modal (back key): event topRequestClose. */
public final class ModalRequestCloseListener {
    private final ViewEventDispatcher dispatcher;
    private final ModalHostView view;

    public ModalRequestCloseListener(ViewEventDispatcher dispatcher, ModalHostView view) {
        this.dispatcher = dispatcher;
        this.view = view;
    }

    public void onRequestClose() {
        dispatcher.dispatchEvent(view.getId(), "topRequestClose", new WritableNativeMap());
    }
}
