/*
 * Binds one surface to a screen's view. The constructor copies its parts from SurfaceParams and
 * hooks the fetch state handler so state changes request a render. onCreateView, onDestroyView and
 * onDestroy post tasks to the main thread. requestRender merges requests into one posted
 * SurfaceRenderCheck, and renderView clears the pending flag and sets a SurfaceContentComponent on
 * a LithoView. The view and state sit in atomic references so any thread can set them.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.facebook.litho.LithoView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shows one surface (its props and data) in a screen's view: the screen's view and state come in
 * with {@link #onCreateView}, and the lifecycle steps run on the main thread as tasks. A render
 * shows the fetched data once the props' fetch controller has it (again each time its state
 * changes), in the view when it is a LithoView.
 */
public final class SurfaceManager {
    public final Surface surfaceData;
    public final FetchController fetchController;
    public final FetchContext2 fetchContext;
    public final SurfaceLogger logger;
    public final SurfaceCallback callback;
    public final int surfaceKeyHash;
    private final BaseProps props;
    public final AtomicReference<View> viewRef = new AtomicReference<>();
    public final AtomicReference<Object> stateRef = new AtomicReference<>();
    public final AtomicBoolean renderPending = new AtomicBoolean();
    public final Object sizeLock = new Object();
    public int width;
    public int height;
    public boolean isViewCreated;
    private final Handler main = new Handler(Looper.getMainLooper());

    public SurfaceManager(SurfaceParams params) {
        this.surfaceData = params.surfaceData;
        this.fetchController = params.surfaceInfo;
        this.fetchContext = params.context;
        this.logger = params.logger;
        this.callback = params.callback;
        this.surfaceKeyHash = params.keyHash;
        this.props = params.surfaceKey;
        // A spec of -1 means no size yet and is kept as 0; otherwise the size is taken from the
        // MeasureSpec.
        this.width = params.widthSpec == -1 ? 0 : View.MeasureSpec.getSize(params.widthSpec);
        this.height = params.heightSpec == -1 ? 0 : View.MeasureSpec.getSize(params.heightSpec);
        // Only a FetchControllerFactory has a state handler here, so only then do fetch state
        // changes call requestRender.
        if (this.fetchContext.factory instanceof FetchControllerFactory) {
            ((FetchControllerFactory) this.fetchContext.factory).stateHandler.view = this::requestRender;
        }
    }

    /** True when this manager shows the surface in the given context. */
    public boolean matchesContext(Context context) {
        // Identity comparison: only the very Context instance the fetch context holds matches.
        return this.fetchContext.context == context;
    }

    public void onCreateView(View view, Object state) {
        this.viewRef.set(view);
        this.stateRef.set(state);
        this.main.post(new CreateViewTask(this));
        // A render is requested right away so data already fetched shows without waiting for the
        // next state change.
        requestRender();
    }

    /** Checks, once per pending request, whether the data is there to show, and shows it. */
    public void requestRender() {
        // Only the caller that flips the flag from false to true posts, so a burst of requests
        // becomes one check; renderView clears it again.
        if (this.renderPending.compareAndSet(false, true)) {
            this.main.post(new SurfaceRenderCheck(this));
        }
    }

    public void onDestroyView() {
        this.main.post(new DestroyViewTask(this));
    }

    public void onDestroy() {
        this.main.post(new DestroyTask(this));
    }

    public static void renderView(SurfaceManager manager) {
        // Cleared before rendering so a request arriving during this render posts a fresh check
        // instead of being lost.
        manager.renderPending.set(false);
        View view = manager.viewRef.get();
        // Nothing is drawn unless the view is a LithoView and the factory holds a state handler.
        if (view instanceof LithoView && manager.fetchContext.factory instanceof FetchControllerFactory) {
            RenderMarkerRegistry markers = (RenderMarkerRegistry) ServiceLocator.lookup(-1, 41173, ServiceLocator.get(view.getContext()));
            ((LithoView) view).A0d(new SurfaceContentComponent(((FetchControllerFactory) manager.fetchContext.factory).stateHandler,
                    manager.props, markers, () -> {
                        // Retry releases the current fetch token and asks for another render.
                        manager.fetchController.release(manager.fetchController.token);
                        manager.requestRender();
                    }));
            manager.logger.logEvent("onRender", manager.surfaceKeyHash);
        }
    }

    /** The view is gone: the size it was measured at no longer holds. */
    public static void onViewDestroyed(SurfaceManager manager) {
        // Both dimensions are reset under sizeLock so a reader holding the lock sees them change
        // together.
        synchronized (manager.sizeLock) {
            manager.width = 0;
            manager.height = 0;
        }
    }
}
