// Stands in for com.facebook.react.views.text.ReactTextShadowNode: the shadow node of a text view (React Native's).
package com.facebook.react.views.text;

import com.facebook.react.uimanager.LayoutShadowNode;

/** The shadow node of a text view. */
public class ReactTextShadowNode extends LayoutShadowNode {
}
