// Stands in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat: the accessibility node of a view, as a component describes itself.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Wraps the platform's accessibility node; what is set here goes to the wrapped node.
 */
public class AccessibilityNodeInfoCompat {
    private final AccessibilityNodeInfo info;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    public void setClassName(CharSequence className) {
        info.setClassName(className);
    }
}
