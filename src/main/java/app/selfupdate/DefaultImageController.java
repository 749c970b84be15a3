/*
 * Each load is an ImageLoadState whose fetch, image, failure and drawable fields are guarded by
 * synchronizing on the state itself. A non-null fetch marks a load in flight. start subscribes to
 * the pipeline's data source with callbacks on the UI executor. Partial results become preview
 * drawables. The final success or failure goes through loaded, which drops results of a replaced
 * fetch, and then through drawableFor and deliver. releaseImage closes the fetch and the image.
 * setControllerListener either restarts an idle load or replays a finished result to the new
 * listener.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.common.callercontext.CallerContext;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The image controller of a pipeline. A load builds its request with the pipeline's factory and
 * fetches it through the image loader; once the image is there (on the main thread) it gets its
 * drawable from a registered media source or the producers, with the debug overlay, shows it in
 * the load's mount content and tells the load's listener and the app-wide one. With memoized
 * drawables on, a drawable made for memoizable options is kept and given again for the same
 * request.
 */
public final class DefaultImageController implements ImagePipelineController {
    private final DataSourceHolder holder;
    private final DebugDrawableFactory debugDrawableFactory;
    private final boolean memoizeDrawables;
    /**
     * Memoized drawables are keyed by resources, uri, callback, options, request and caller
     * context. This class only ever adds entries.
     */
    private final Map<DrawableRequestKey, Drawable> drawables = new ConcurrentHashMap<>();

    public DefaultImageController(DataSourceHolder holder, DebugDrawableFactory debugDrawableFactory, boolean memoizeDrawables) {
        this.holder = holder;
        this.debugDrawableFactory = debugDrawableFactory;
        this.memoizeDrawables = memoizeDrawables;
    }

    @Override
    public ImageLoadState createDataSource(Uri uri, ImageDecodeCallback decodeCallback, ImageRequestOptions options,
            CallerContext callerContext, Object loggingContext, ImageControllerListener listener) {
        ImageLoadState state = new ImageLoadState(uri, decodeCallback, options, callerContext, loggingContext,
                holder.requestFactory.buildRequest(uri, options));
        state.listener = listener;
        start(state);
        return state;
    }

    @Override
    public ImageLoadState requestImage(ImageLoadState previous, Uri uri, ImageDecodeCallback decodeCallback,
            ImageRequestOptions options, CallerContext callerContext, Object loggingContext, ImageControllerListener listener) {
        // Reuse requires the same uri and options, the very same callback object, and a load that
        // is either running or already has a drawable. Anything else starts a fresh load.
        if (previous != null && Objects.equals(previous.uri, uri) && Objects.equals(previous.options, options)
                && previous.decodeCallback == decodeCallback && (previous.fetch != null || previous.getDrawable() != null)) {
            if (listener != null) {
                // A null listener keeps the previous listener instead of clearing it.
                previous.listener = listener;
            }
            return previous;
        }
        return createDataSource(uri, decodeCallback, options, callerContext, loggingContext, listener);
    }

    /**
     * Submits the load: the observer and callbacks are told first, then the pipeline fetch is
     * stored and subscribed to.
     */
    private void start(ImageLoadState state) {
        // When the factory built no request, nothing is submitted and no listener is called.
        if (state.request == null) {
            return;
        }
        if (holder.callerContextObserver != null) {
            holder.callerContextObserver.observe(state.callerContext, false);
        }
        if (holder.callbacks != null) {
            holder.callbacks.onRequestStart(state.request);
        }
        ImageDataSource fetch = holder.getImagePipeline().fetchDecodedImage(state.request, state.callerContext);
        // fetch is stored under the state lock before subscribing, so loaded can compare against
        // it when the result arrives.
        synchronized (state) {
            state.fetch = fetch;
        }
        if (state.listener != null) {
            state.listener.onSubmit(state.getId());
        }
        if (holder.controllerListener != null) {
            holder.controllerListener.onSubmit(state.getId());
        }
        fetch.subscribe(new BaseImageSubscriber() {
            private BitmapRef intermediate;

            @Override
            public void onNewResult(ImageDataSource dataSource) {
                BitmapRef image = (BitmapRef) dataSource.getResult();
                // A finished source is passed to onSuccess. Otherwise a non-null partial result is
                // shown as a preview.
                if (dataSource.isFinished()) {
                    onSuccess(image);
                } else if (image != null) {
                    Drawable preview = holder.producerFactory.createDrawable(() -> (Bitmap) image.get(), (ImageRequestOptions) state.options);
                    if (state.listener != null) {
                        state.listener.onIntermediateImage(state.getId(), preview);
                    }
                    if (state.mountContent != null) {
                        state.mountContent.setImage(preview, null);
                    }
                    // The previous partial image is closed only after the new preview is shown,
                    // and the newest partial stays open until the final result arrives.
                    BitmapRef.close(intermediate);
                    intermediate = image;
                }
            }

            @Override
            public void onSuccess(BitmapRef result) {
                loaded(state, fetch, result, null);
                // The last partial image is closed only after loaded has taken the final image.
                BitmapRef.close(intermediate);
                intermediate = null;
            }

            @Override
            public void onFailure(ImageDataSource dataSource) {
                loaded(state, fetch, null, ((ImageLoader.Fetch) dataSource).getFailureCause());
            }
        }, holder.uiExecutor);
    }

    /**
     * Runs on the UI executor with the final outcome of one fetch.
     */
    private void loaded(ImageLoadState state, ImageDataSource fetch, BitmapRef image, Throwable failure) {
        synchronized (state) {
            // A result from a fetch that was released or replaced is dropped and its image closed,
            // so it cannot overwrite the newer load's fields.
            if (state.fetch != fetch) {
                BitmapRef.close(image);
                return;
            }
            // Clearing fetch marks the load finished, which deliver depends on.
            state.fetch = null;
            state.image = image;
            state.failure = failure;
            state.origin = ((ImageLoader.Fetch) fetch).getOrigin();
        }
        // The data source is closed outside the lock, after its result has been taken.
        fetch.close();
        if (holder.callbacks != null) {
            holder.callbacks.onRequestEnd(state.request, image != null);
        }
        if (image != null) {
            Bitmap bitmap = (Bitmap) image.get();
            if (state.decodeCallback != null) {
                // The decode callback runs on the background executor, off the UI thread where
                // this method runs.
                holder.backgroundExecutor.execute(() -> state.decodeCallback.onImageDecoded(state.uri, bitmap));
            }
            // The drawable is built outside the state lock and only stored under it.
            Drawable drawable = drawableFor(state);
            synchronized (state) {
                state.drawable = drawable;
            }
        }
        deliver(state);
    }

    /**
     * Returns a memoized drawable if there is one, else asks the registered media sources, else
     * the producer factory.
     */
    private Drawable drawableFor(ImageLoadState state) {
        ImageRequestOptions options = (ImageRequestOptions) state.options;
        DrawableRequestKey key = null;
        // A key is built only when memoization is on and the options allow it; otherwise key stays
        // null and nothing is cached.
        if (memoizeDrawables && options != null && options.memoizable) {
            key = new DrawableRequestKey(holder.dependencies.getResources(), state.uri, state.decodeCallback, options,
                    state.request, new CallerContext2(state.callerContext));
            Drawable memoized = drawables.get(key);
            if (memoized != null) {
                return memoized;
            }
        }
        Drawable drawable = null;
        if (holder.drawableSourceRegistry != null) {
            for (DrawableSource source : holder.drawableSourceRegistry.sources) {
                MediaChecker checker = source.getMediaChecker(options);
                // The first source whose checker accepts this load wins. If it returns null, the
                // producer factory below still makes a drawable.
                if (checker != null && checker.canHandle(state)) {
                    drawable = checker.getDrawable(state);
                    break;
                }
            }
        }
        if (drawable == null) {
            drawable = holder.producerFactory.createDrawable(state, options);
        }
        // A null drawable is never cached, so a later load tries again.
        if (key != null && drawable != null) {
            drawables.put(key, drawable);
        }
        return drawable;
    }

    /** Shows the finished load in its content and tells its listeners; nothing while it still runs. */
    private void deliver(ImageLoadState state) {
        Drawable drawable;
        Throwable failure;
        synchronized (state) {
            // Requires fetch cleared and either an image or a failure present; a state with
            // neither counts as not finished.
            if (state.fetch != null || (state.image == null && state.failure == null)) {
                return;
            }
            drawable = state.drawable;
            failure = state.failure;
        }
        if (state.mountContent != null && drawable != null) {
            // The debug overlay is requested only when a factory was given, and the factory may
            // return null.
            state.mountContent.setImage(drawable, debugDrawableFactory == null ? null : debugDrawableFactory.onDrawableLoad(state));
        }
        // The load's own listener is called first, then the app-wide one; either may be null.
        for (ImageControllerListener listener : new ImageControllerListener[] {state.listener, holder.controllerListener}) {
            if (listener == null) {
                continue;
            }
            if (failure != null) {
                listener.onFailure(state.getId(), null, failure);
            } else {
                Bitmap bitmap = state.getBitmap();
                // The size reported is the bitmap's byte count, or 0 with no bitmap. A 100x100
                // ARGB_8888 bitmap reports 40000.
                listener.onSuccess(state.getId(), bitmap == null ? 0 : bitmap.getByteCount(), ImageOrigins.of(state.origin), drawable);
            }
        }
    }

    @Override
    public void releaseImage(ImageLoadState state) {
        ImageDataSource fetch;
        BitmapRef image;
        // Fields are cleared under the lock so a late callback sees a changed fetch and drops its
        // result. Closing happens after the lock is released.
        synchronized (state) {
            fetch = state.fetch;
            image = state.image;
            state.fetch = null;
            state.image = null;
            state.drawable = null;
        }
        if (fetch != null) {
            fetch.close();
        }
        BitmapRef.close(image);
        if (state.mountContent != null) {
            state.mountContent.release();
        }
    }

    @Override
    public void setControllerListener(ImageLoadState state, ImageControllerListener listener) {
        // The listener is set before the check, so whichever path follows reports to it.
        state.listener = listener;
        boolean idle;
        synchronized (state) {
            // Idle means never started, or released with no failure recorded: no fetch, image or
            // failure.
            idle = state.fetch == null && state.image == null && state.failure == null;
        }
        if (idle) {
            // An idle load is started again with the new listener.
            start(state);
        } else {
            // A running or finished load is not restarted. deliver is posted to the UI executor;
            // it reports a finished result to the new listener and does nothing while the fetch
            // still runs.
            holder.uiExecutor.execute(() -> deliver(state));
        }
    }
}
