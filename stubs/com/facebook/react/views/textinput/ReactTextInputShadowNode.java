// Stands in for com.facebook.react.views.textinput.ReactTextInputShadowNode: the shadow node of a text input (React Native's).
package com.facebook.react.views.textinput;

import com.facebook.react.uimanager.LayoutShadowNode;

/** The shadow node of a text input. */
public class ReactTextInputShadowNode extends LayoutShadowNode {
}
