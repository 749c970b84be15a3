/*
 * On each editor action, looks up the dispatcher for the view's id and sends the current text; if
 * there is no dispatcher, nothing is sent.
 */
package app.selfupdate;

import android.view.KeyEvent;
import android.widget.TextView;

import com.facebook.react.bridge.WritableNativeMap;

/** Tells JS that the user submitted a text input from the keyboard: event topSubmitEditing. */
public final class TextInputEditorActionListener implements TextView.OnEditorActionListener {
    private final EditTextView view;
    private final ThemedContext context;

    public TextInputEditorActionListener(EditTextView view, ThemedContext context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The action id and key event are not read, so every editor action is reported, not only
        // done or send.
        ViewEventDispatcher dispatcher = ViewContextUtil.getEventDispatcher(context, view.getId());
        if (dispatcher != null) {
            WritableNativeMap payload = new WritableNativeMap();
            payload.putString("text", view.getText().toString());
            dispatcher.dispatchEvent(view.getId(), "topSubmitEditing", payload);
        }
        // Returning false leaves the action unconsumed, so the editor's default behavior, such as
        // hiding the keyboard, still runs.
        return false;
    }
}
