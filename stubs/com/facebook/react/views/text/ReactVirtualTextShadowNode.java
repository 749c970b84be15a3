// Stands in for com.facebook.react.views.text.ReactVirtualTextShadowNode: the shadow node of nested text (React Native's).
package com.facebook.react.views.text;

import com.facebook.react.uimanager.ReactShadowNodeImpl;

/** The shadow node of text nested in other text. */
public class ReactVirtualTextShadowNode extends ReactShadowNodeImpl {
}
