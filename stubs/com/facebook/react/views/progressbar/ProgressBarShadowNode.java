// Stands in for com.facebook.react.views.progressbar.ProgressBarShadowNode: the shadow node of a progress bar (React Native's).
package com.facebook.react.views.progressbar;

import com.facebook.react.uimanager.LayoutShadowNode;

/** The shadow node of a progress bar. */
public class ProgressBarShadowNode extends LayoutShadowNode {
}
