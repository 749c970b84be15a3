/*
 * Marks a view as a button for accessibility services by installing a delegate that rewrites the
 * class name in its node info.
 */
package app.selfupdate;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

/** Tells accessibility services what a view is; role {@link NetworkTypes#VISIBLE} is a button. */
public final class ViewRoles {
    private ViewRoles() {
    }

    public static void setRole(View view, Integer role) {
        // For any other role, the view's current accessibility delegate is left in place.
        if (role == NetworkTypes.VISIBLE) {
            view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    // Reporting Button's class name makes services treat the view as a button, and
                    // the super call keeps the rest of the node's default info.
                    info.setClassName(Button.class.getName());
                }
            });
        }
    }
}
