/*
 * Adds two things to ReactInstanceManager: a public slot for the back-key listener, and
 * getInstance, which returns the current instance holder. That holder is null while no instance
 * runs and again after destroy.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * The React host the app's screens run on: its instance manager, and what the back key does once
 * JS lets it through ({@link #backPressListener}).
 */
public class ReactHost extends ReactInstanceManager {
    /** Called when the back key reaches a screen that JS does not take it for. */
    public FragmentCloseListener backPressListener;

    public ReactHost(Context appContext, List<ViewManager> viewManagers) {
        super(appContext, viewManagers);
    }

    public ReactInstanceHolder getInstance() {
        return getInstanceHolder();
    }
}
