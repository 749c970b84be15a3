// Stands in for com.facebook.react.views.text.ReactVirtualTextViewManager: the manager of nested text spans (React Native's).
package com.facebook.react.views.text;

import com.facebook.react.uimanager.BaseViewManager;

/** The manager of text nested in other text, which has no view of its own. */
public class ReactVirtualTextViewManager extends BaseViewManager {
    @Override
    public String getName() {
        return "RCTVirtualText";
    }
}
