// Stands in for com.facebook.react.views.switchview.ReactSwitchManager.ReactSwitchShadowNode: the shadow node of a switch (React Native's).
package com.facebook.react.views.switchview;

import com.facebook.react.uimanager.LayoutShadowNode;

/** The shadow node of a switch. */
public class ReactSwitchManager$ReactSwitchShadowNode extends LayoutShadowNode {
}
