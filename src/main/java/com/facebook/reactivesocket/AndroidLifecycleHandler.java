/*
 * Turns Android's per-activity start and stop callbacks into app-wide foreground and background
 * events. get registers a new handler with the application. onActivityStarted and
 * onActivityStopped then keep a count of started activities and notify the inherited callback only
 * when the count moves from 0 to 1 or from 1 to 0.
 */
package com.facebook.reactivesocket;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.selfupdate.ContextProvider;
import app.selfupdate.Injector;

/**
 * The app's lifecycle handler: counts the started activities and tells the callback when the
 * first one starts (foreground) and the last one stops (background).
 */
public final class AndroidLifecycleHandler extends LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities started and not yet stopped; with three screens started, stopping one
     * leaves 2 and sends nothing.
     */
    private int started;

    private AndroidLifecycleHandler() {
    }

    /**
     * Each call builds and registers a fresh handler, and the application context must be an
     * Application for the cast to succeed.
     */
    public static AndroidLifecycleHandler get(Injector injector) {
        AndroidLifecycleHandler handler = new AndroidLifecycleHandler();
        ((Application) ContextProvider.getApplicationContext(injector)).registerActivityLifecycleCallbacks(handler);
        return handler;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count, so only the first start fires; with a null
        // callback the count still moves.
        if (started++ == 0 && callback != null) {
            callback.onForeground();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement compares the new count, so only the last stop fires.
        if (--started == 0 && callback != null) {
            callback.onBackground();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
