// Stands in for com.facebook.react.views.text.ReactTextViewManager: the manager of native text views (React Native's).
package com.facebook.react.views.text;

import com.facebook.react.uimanager.BaseViewManager;

/** The manager of native text views. */
public class ReactTextViewManager extends BaseViewManager {
    @Override
    public String getName() {
        return "RCTText";
    }
}
