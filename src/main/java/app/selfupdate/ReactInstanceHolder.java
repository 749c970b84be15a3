/*
 * Wraps a Context and holds the running CatalystInstance, its two message queue threads and a weak
 * reference to the shown activity. ReactInstanceManager creates the holder, fills in the threads
 * and calls initializeWithInstance before publishing it, so module lookups before that find no
 * instance. onHostResume and onHostDestroy swap the activity reference. onActivityResult passes
 * results on to the native modules that implement ActivityResultListener.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.queue.MessageQueueThread;

import java.lang.ref.WeakReference;

/**
 * The context of a running React instance: gives its native and JS modules once the instance
 * is set up, and knows the activity the instance is shown in.
 */
public class ReactInstanceHolder extends ContextWrapper {
    /**
     * Volatile so that other threads see the instance once it is set. Readers copy it into a local
     * before using it.
     */
    private volatile CatalystInstance catalystInstance;
    /**
     * Weak, so the activity can be collected even if onHostDestroy is never called. It starts
     * empty, so getCurrentActivity returns null at first.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /** The threads of the instance: its native modules' work, and its JS side's. */
    public MessageQueueThread nativeModulesThread;
    public MessageQueueThread jsThread;

    public ReactInstanceHolder(Context base) {
        super(base);
    }

    /** Ties the context to its instance, once the instance runs. */
    public void initializeWithInstance(CatalystInstance instance) {
        this.catalystInstance = instance;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    /** Whether the instance is set up and not destroyed. */
    public boolean isActive() {
        CatalystInstance instance = catalystInstance;
        return instance != null && !instance.isDestroyed();
    }

    public Object getNativeModule(Class moduleClass) {
        CatalystInstance instance = catalystInstance;
        // Returns null before initializeWithInstance instead of throwing.
        return instance == null ? null : instance.getNativeModule(moduleClass);
    }

    public Object getJSModule(Class moduleClass) {
        // Precondition: initializeWithInstance has already run. The callers in ReactSurfaceView
        // check isActive first.
        return catalystInstance.getJSModule(moduleClass);
    }

    /** The activity the instance is shown in, or null. */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void onHostResume(Activity activity) {
        // Replaces the reference, so the previous activity is no longer held.
        currentActivity = new WeakReference<>(activity);
    }

    public void onHostDestroy() {
        currentActivity = new WeakReference<>(null);
    }

    /** Hands an activity result to the native modules that wait for one. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        CatalystInstance instance = catalystInstance;
        if (instance != null) {
            for (Object module : instance.getNativeModules()) {
                // Only modules that implement ActivityResultListener get the result. Before the
                // instance is set, nothing receives it.
                if (module instanceof ActivityResultListener) {
                    ((ActivityResultListener) module).onActivityResult(activity, requestCode, resultCode, data);
                }
            }
        }
    }
}
