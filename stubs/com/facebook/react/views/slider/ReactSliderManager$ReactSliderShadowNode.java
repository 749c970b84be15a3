// Stands in for com.facebook.react.views.slider.ReactSliderManager.ReactSliderShadowNode: the shadow node of a slider (React Native's).
package com.facebook.react.views.slider;

import com.facebook.react.uimanager.LayoutShadowNode;

/** The shadow node of a slider. */
public class ReactSliderManager$ReactSliderShadowNode extends LayoutShadowNode {
}
