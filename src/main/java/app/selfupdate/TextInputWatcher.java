/*
 * Acts only in onTextChanged; the before and after hooks are empty. Each change, including text
 * set from code, bumps the view's counter, and then the new text and count go to the dispatcher
 * for the view's id.
 */
package app.selfupdate;

import android.text.Editable;
import android.text.TextWatcher;

import com.facebook.react.bridge.WritableNativeMap;

/** Counts each change the user types and tells JS the new text: event topChange. */
public final class TextInputWatcher implements TextWatcher {
    private final ThemedContext context;
    private final EditTextView view;

    public TextInputWatcher(ThemedContext context, EditTextView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter goes up even when no dispatcher is found, so JS may see the count skip, for
        // example from 3 to 5.
        view.nativeEventCount++;
        ViewEventDispatcher dispatcher = ViewContextUtil.getEventDispatcher(context, view.getId());
        if (dispatcher != null) {
            WritableNativeMap payload = new WritableNativeMap();
            payload.putString("text", s.toString());
            // The count is sent with putDouble because JS numbers are doubles.
            payload.putDouble("eventCount", view.nativeEventCount);
            dispatcher.dispatchEvent(view.getId(), "topChange", payload);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
