/*
 * Walks a view's chain of context wrappers to find the ReactInstanceHolder, and from such a holder
 * reaches the UI manager's dispatcher; both methods return null rather than throwing when no React
 * context is found.
 */
package app.selfupdate;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.facebook.react.uimanager.UIManagerModule;

/** Finds the React context and the event dispatcher behind a native view. */
public final class ViewContextUtil {
    private ViewContextUtil() {
    }

    /** The React context the view was made in, or null outside React. */
    public static ReactInstanceHolder getReactContext(View view) {
        Context context = view.getContext();
        // Unwrapping stops at a holder, at a context that isn't a wrapper, or at a wrapper whose
        // base is itself.
        while (!(context instanceof ReactInstanceHolder) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != context) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof ReactInstanceHolder ? (ReactInstanceHolder) context : null;
    }

    /** The dispatcher of the UI manager that shows the view of the tag, or null outside React. */
    public static ViewEventDispatcher getEventDispatcher(Context context, int viewTag) {
        // Unlike getReactContext, this doesn't unwrap: a wrapper around a holder yields null.
        if (!(context instanceof ReactInstanceHolder)) {
            return null;
        }
        UIManagerModule uiManager = (UIManagerModule) ((ReactInstanceHolder) context).getNativeModule(UIManagerModule.class);
        return uiManager == null ? null : uiManager.A04;
    }
}
