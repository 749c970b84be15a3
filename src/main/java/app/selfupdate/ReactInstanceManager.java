/*
 * Creates and tears down one React instance. prepareLaunch posts createInstance to the main looper
 * at most once at a time, guarded by the creating flag. createInstance builds a holder with
 * native-module and JS queue threads and a CatalystInstance over the UI manager and device event
 * modules. It then publishes the holder and calls every pending listener. whenReady either answers
 * at once or queues the listener and launches. destroy clears the field before shutting the
 * instance down, so the next whenReady starts over.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the app's React instance: sets it up on the UI thread when asked (its native modules are
 * the UI manager, with the app's view managers, and the device event module), tells its
 * listeners once it runs, and follows the activity it is shown in.
 */
public class ReactInstanceManager {
    private final Context appContext;
    private final List<ViewManager> viewManagers;
    /**
     * Bound to the main looper, so createInstance always runs on the UI thread, whichever thread
     * calls prepareLaunch.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** The running instance's context, or null until it is set up. */
    public volatile ReactInstanceHolder instance;
    /** Told once the instance runs; each is told once. */
    public final List<ReactInstanceEventListener> pendingCallbacks = new CopyOnWriteArrayList<>();
    /** The same listeners under the name the Marketplace screen adds to. */
    public final List<ReactInstanceEventListener> instanceListeners = pendingCallbacks;
    /**
     * Set while a createInstance post is outstanding, so repeated prepareLaunch calls post only
     * once.
     */
    private boolean creating;

    public ReactInstanceManager(Context appContext, List<ViewManager> viewManagers) {
        this.appContext = appContext;
        this.viewManagers = viewManagers;
    }

    public ReactInstanceHolder getInstanceHolder() {
        return instance;
    }

    /** Sets the instance up on the UI thread, unless it runs or is being set up. */
    public void prepareLaunch() {
        if (instance != null || creating) {
            return;
        }
        creating = true;
        uiHandler.post(this::createInstance);
    }

    private void createInstance() {
        creating = false;
        ReactInstanceHolder context = new ReactInstanceHolder(appContext);
        context.nativeModulesThread = new MessageQueueThread("native_modules");
        context.jsThread = new MessageQueueThread("js");
        List<BaseJavaModule> modules = new ArrayList<>();
        modules.add(new UIManagerModule(viewManagers));
        modules.add(new DeviceEventManagerModule(context));
        // The holder is tied to its instance before it is published, so any reader that sees a
        // non-null instance also finds its catalyst set.
        context.initializeWithInstance(new CatalystInstance(modules));
        // From this point on, whenReady calls back at once instead of queuing.
        instance = context;
        for (ReactInstanceEventListener listener : pendingCallbacks) {
            // Each listener is removed before it is called, so it fires only once. The
            // copy-on-write list lets the loop remove while it iterates. A listener added during
            // the loop is not in this snapshot, but whenReady already calls it directly.
            pendingCallbacks.remove(listener);
            listener.onReactContextInitialized(context);
        }
    }

    /** Calls back now if the instance runs, else once it does. */
    public void whenReady(ReactInstanceEventListener listener) {
        ReactInstanceHolder context = instance;
        if (context != null) {
            // Runs on the caller's thread; it is not posted.
            listener.onReactContextInitialized(context);
        } else {
            pendingCallbacks.add(listener);
            // If a build is already pending, nothing new is posted and the listener waits for that
            // build.
            prepareLaunch();
        }
    }

    /** The instance is shown in the activity. */
    public void attach(Activity activity) {
        ReactInstanceHolder context = instance;
        if (context != null) {
            context.onHostResume(activity);
        }
    }

    /** The activity is gone; the instance is no longer shown in it. */
    public void detachFrom(Activity activity) {
        ReactInstanceHolder context = instance;
        // Clears the activity only when the departing activity is the current one, so a late
        // destroy of an older activity does not detach a newer one.
        if (context != null && context.getCurrentActivity() == activity) {
            context.onHostDestroy();
        }
    }

    /** No screen of the instance is in front any more. */
    public void pause() {
        ReactInstanceHolder context = instance;
        if (context != null) {
            // Unlike detachFrom, this clears the activity no matter which one is current.
            context.onHostDestroy();
        }
    }

    /** Hands an activity result to the instance's native modules that wait for one. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactInstanceHolder context = instance;
        if (context != null) {
            context.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /** Stops the instance; a later launch sets up a new one. */
    public void destroy() {
        ReactInstanceHolder context = instance;
        // Cleared first, so getInstanceHolder and whenReady stop handing out the dying holder, and
        // a new prepareLaunch can build a fresh one.
        instance = null;
        if (context != null) {
            CatalystInstance catalyst = context.getCatalystInstance();
            if (catalyst != null) {
                catalyst.destroy();
            }
            // Both queue threads are quit synchronously, after the catalyst has been destroyed.
            context.nativeModulesThread.quitSynchronous();
            context.jsThread.quitSynchronous();
        }
    }
}
