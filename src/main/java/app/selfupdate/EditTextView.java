/*
 * Extends EditText with three fields other code reads and writes, and two static helpers: one
 * applies a text update without putting the caret past the new end, the other maps the return key
 * type to an IME action.
 */
package app.selfupdate;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.facebook.react.fabric.StateWrapperImpl;

/**
 * The native view of a text input: counts the changes typed into it (so stale JS updates can be
 * told apart), and keeps its return key type and its shared state.
 */
public class EditTextView extends EditText {
    /** Changes typed natively so far. */
    public int nativeEventCount;
    /** The return key's type: "done", "go", "next", "search", "send" or null for none. */
    public String returnKeyType;
    /** The state shared with the component, set when state arrives. */
    public StateWrapperImpl stateWrapper;

    public EditTextView(Context context) {
        super(context);
    }

    /** Replaces the text by the update's, keeping the caret where it may stay. */
    public static void applyTextUpdate(EditTextView view, TextUpdate update) {
        // Equal text leaves the view untouched, so echoing the current text neither resets the
        // selection nor runs setText's text watchers.
        if (!update.spannable.toString().contentEquals(view.getText())) {
            int start = view.getSelectionStart();
            int end = view.getSelectionEnd();
            view.setText(update.spannable);
            int length = view.length();
            // A selection end of -1 means there is none, and setText's caret is kept; otherwise
            // both ends are clamped to the new length, so a caret at 10 in text cut to 6 goes to
            // 6.
            if (start >= 0 && end >= 0) {
                view.setSelection(Math.min(start, length), Math.min(end, length));
            }
        }
    }

    /** Sets the IME action from the return key type. */
    public static void updateImeOptions(EditTextView view) {
        int action;
        String type = view.returnKeyType;
        if ("go".equals(type)) {
            action = EditorInfo.IME_ACTION_GO;
        } else if ("next".equals(type)) {
            action = EditorInfo.IME_ACTION_NEXT;
        } else if ("search".equals(type)) {
            action = EditorInfo.IME_ACTION_SEARCH;
        } else if ("send".equals(type)) {
            action = EditorInfo.IME_ACTION_SEND;
        } else if ("done".equals(type)) {
            action = EditorInfo.IME_ACTION_DONE;
        } else {
            // Null or any unlisted string maps to unspecified.
            action = EditorInfo.IME_ACTION_UNSPECIFIED;
        }
        // setImeOptions replaces the whole options value, so IME flags set earlier are cleared as
        // well.
        view.setImeOptions(action);
    }
}
