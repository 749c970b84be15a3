/*
 * On each focus change, looks up the dispatcher for the view's id and sends topFocus or topBlur
 * with an empty map; nothing is sent if no dispatcher is found.
 */
package app.selfupdate;

import android.view.View;

import com.facebook.react.bridge.WritableNativeMap;

/** Tells JS when a text input gains or loses the focus: events topFocus and topBlur. */
public final class TextInputFocusListener implements View.OnFocusChangeListener {
    private final ThemedContext context;
    private final EditTextView view;

    public TextInputFocusListener(ThemedContext context, EditTextView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The id comes from the stored view, not from the v argument.
        ViewEventDispatcher dispatcher = ViewContextUtil.getEventDispatcher(context, view.getId());
        if (dispatcher != null) {
            dispatcher.dispatchEvent(view.getId(), hasFocus ? "topFocus" : "topBlur", new WritableNativeMap());
        }
    }
}
