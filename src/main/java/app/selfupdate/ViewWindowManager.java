/*
 * Adds a view to the window manager of the view's own context, keeps the view and the manager, and
 * counts each show in the delights settings. removeView later finds the window manager through the
 * view's context.
 */
package app.selfupdate;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Holds the one floating delight view shown in its own window, and the window manager that shows
 * it; every show is counted in the delights settings.
 */
public class ViewWindowManager {
    private final DelightsSettingsImpl settings;
    public View view;
    public WindowManager windowManager;

    public ViewWindowManager(Injector injector) {
        this.settings = (DelightsSettingsImpl) DelightsSettings.get(injector);
    }

    public void show(View view, WindowManager.LayoutParams params) {
        WindowManager manager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        manager.addView(view, params);
        this.view = view;
        this.windowManager = manager;
        // The show is counted only after addView returns, so a show whose addView throws is never
        // recorded.
        settings.recordShown();
    }

    /** Takes the view out of the window it is shown in; a view not shown is left alone. */
    public static void removeView(View view) {
        // A parent means the view is in a window; removeViewImmediate detaches it at once rather
        // than later.
        if (view != null && view.getParent() != null) {
            ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(view);
        }
    }
}
