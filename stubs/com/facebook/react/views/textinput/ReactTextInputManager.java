// Stands in for com.facebook.react.views.textinput.ReactTextInputManager: the manager of native text inputs (React Native's).
package com.facebook.react.views.textinput;

import app.selfupdate.EditTextView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.BaseViewManager;

/** The manager of native text inputs. */
public class ReactTextInputManager extends BaseViewManager {
    @Override
    public String getName() {
        return "AndroidTextInput";
    }

    /**
     * receiveCommand by name: focus and blur move the focus; setTextAndSelection (event count,
     * text, start, end) applies unless the input has seen newer typing than the JS side.
     */
    public static void A06(ReactTextInputManager manager, EditTextView view, String command, ReadableArray args) {
        switch (command) {
            case "focus":
            case "focusTextInput":
                view.requestFocus();
                break;
            case "blur":
            case "blurTextInput":
                view.clearFocus();
                break;
            case "setTextAndSelection":
                if (args.getInt(0) < view.nativeEventCount) {
                    return;
                }
                String text = args.getString(1);
                if (text != null) {
                    view.setText(text);
                }
                int start = args.getInt(2);
                int end = args.getInt(3);
                if (start != -1 && end != -1) {
                    view.setSelection(start, end);
                }
                break;
            default:
                break;
        }
    }
}
