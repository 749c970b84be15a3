/*
 * loadModule records the host and module, builds the props and registers a whenReady callback. If
 * the view still belongs to that host, the callback clears the view, starts the module through
 * runApplication and notifies loadingListener. destroy unmounts the root by view id if the
 * instance still runs, then forgets the host, which also voids any callback still waiting.
 * dispatchLifecycle emits an event naming the module through the device event emitter.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Bundle;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * The view a React screen's surface shows in: it runs the screen's JS module in the host's
 * instance once the instance runs, tells its loading listener when content shows, and passes the
 * screen's appearances to JS.
 */
public class ReactSurfaceView extends ReactRootView {
    /** Told when the surface first shows content; null for none. */
    public LoadingViewListener loadingListener;
    /** How the surface renders: 1 through the UI manager, 2 through Fabric. */
    public int loadMode = 1;
    /**
     * Compared in the ready callback and cleared by destroy, so it decides whether a queued load
     * still applies.
     */
    private ReactHost host;
    private String moduleName;

    public ReactSurfaceView(Context context) {
        super(context);
    }

    /** The renderer the surface uses: 1 the UI manager, 2 Fabric. */
    public int getMode() {
        return loadMode;
    }

    /** Runs the module with its initial props in the host's instance, once it runs. */
    public void loadModule(ReactHost host, String moduleName, Bundle initialProps, String initialUITemplate) {
        this.host = host;
        this.moduleName = moduleName;
        // Copies the caller's bundle, so adding initialUITemplate does not change it. A null
        // bundle gives empty props.
        Bundle props = initialProps != null ? new Bundle(initialProps) : new Bundle();
        if (initialUITemplate != null) {
            props.putString("initialUITemplate", initialUITemplate);
        }
        host.whenReady(context -> {
            // Skips a load made stale by destroy or by a later loadModule with another host.
            if (this.host != host) {
                return;
            }
            // Removes views from an earlier run before the module draws into this view.
            removeAllViews();
            context.getCatalystInstance().runApplication(moduleName, props, this, new ThemedContext(context, getContext()));
            if (loadingListener != null) {
                loadingListener.onContentShown();
            }
        });
    }

    /** Takes the surface down; its module stops running in it. */
    public void destroy() {
        ReactInstanceHolder context = host == null ? null : host.getInstanceHolder();
        // Unmounting is skipped when the instance is gone or destroyed; the child views are
        // removed either way.
        if (context != null && context.isActive()) {
            CatalystInstance catalyst = context.getCatalystInstance();
            ((AppRegistryModule) catalyst.getJSModule(AppRegistryModule.class)).unmountApplicationComponentAtRootTag(getId());
        }
        // Clearing host makes any pending ready callback return early.
        host = null;
        removeAllViews();
    }

    /** Tells the surface's JS that it appeared or disappeared (viewDidAppear, viewDidDisappear). */
    public static void dispatchLifecycle(ReactSurfaceView view, String event) {
        ReactInstanceHolder context = view.host == null ? null : view.host.getInstanceHolder();
        // Dropped silently when the view has no host or its instance is not running. Example:
        // "viewDidAppear" is emitted with the module name as its payload.
        if (context != null && context.isActive()) {
            ((DeviceEventManagerModule.RCTDeviceEventEmitter) context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class))
                .emit(event, view.moduleName);
        }
    }
}
