// Stands in for com.facebook.react.views.modal.ModalHostShadowNode: the shadow node of a modal host (React Native's).
package com.facebook.react.views.modal;

import com.facebook.react.uimanager.LayoutShadowNode;

/** The shadow node of a modal host. */
public class ModalHostShadowNode extends LayoutShadowNode {
}
