/*
 * Serves all three fetch calls from one start routine: each creates a Source, queues the work on
 * the background executor and returns the Source at once. The worker reads the request's bytes
 * through a memory cache bounded by total byte size, decodes them into a bitmap or an
 * ImageDrawable, and hands the outcome to the Source, which tells every subscriber on that
 * subscriber's executor. Callers close the Source when done; a result arriving after that is
 * dropped.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Process;
import android.util.LruCache;

import com.facebook.common.callercontext.CallerContext;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The app's image fetcher: reads an image request's uri (http, https, file, content or resource)
 * on the background executor, keeps the data of cacheable requests in a memory cache, and decodes
 * it: fetch and fetchImage give a bitmap, fetchDecodedImage an {@link ImageDrawable}, which for
 * an animation document plays it. Low-priority fetches run at background thread priority.
 */
public final class ImageFetcherProvider implements ImageFetcher {
    /**
     * Created when the class loads; getInstance and get both return it, so every caller shares one
     * cache.
     */
    private static final ImageFetcherProvider INSTANCE = new ImageFetcherProvider();
    /**
     * Bounded at 8 * 1024 * 1024 = 8388608 bytes, since sizeOf counts each entry by its array
     * length; an entry larger than that is evicted as soon as it is put, so such images are read
     * again each time.
     */
    private final LruCache<String, byte[]> cache = new LruCache<String, byte[]>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, byte[] value) {
            return value.length;
        }
    };

    private ImageFetcherProvider() {
    }

    public static ImageFetcherProvider getInstance() {
        return INSTANCE;
    }

    public static ImageFetcher get(Injector injector) {
        return INSTANCE;
    }

    public ImageFetcher getImageFetcher() {
        return this;
    }

    /**
     * fetch and fetchImage take the bitmap path and differ only in the returned type; none of the
     * three uses the caller context.
     */
    @Override
    public DataResult fetch(Object request, CallerContext callerContext) {
        return start(request, false);
    }

    @Override
    public ImageDataSource fetchImage(Object request, CallerContext callerContext) {
        return start(request, false);
    }

    @Override
    public ImageDataSource fetchDecodedImage(Object request, CallerContext callerContext) {
        return start(request, true);
    }

    /** Starts the fetch of an ImageFetchRequest, or of the animation a KeyframesRequestData asks for. */
    private Source start(Object request, boolean asDrawable) {
        // The Source is returned before the worker runs, so a caller may subscribe before or after
        // the fetch finishes.
        Source source = new Source();
        Executor executor = ExecutorProvider.getBackgroundExecutor(ServiceLocator.current());
        executor.execute(() -> {
            Uri uri;
            // Defaults for animation requests, which always run at medium priority; only an
            // ImageFetchRequest can lower it.
            FetchPriority priority = FetchPriority.MEDIUM;
            boolean cacheable = true;
            Map images = null;
            if (request instanceof KeyframesRequestData) {
                KeyframesRequestData data = (KeyframesRequestData) request;
                uri = data.request.getUri();
                cacheable = data.request.cacheable;
                // The animation's images come from the request's extras only when applyImages is
                // set; otherwise the drawable is built with null.
                images = data.applyImages ? data.request.getExtras() : null;
            } else {
                ImageFetchRequest fetchRequest = (ImageFetchRequest) request;
                uri = fetchRequest.uri;
                priority = fetchRequest.priority;
                // Any non-null cache choice counts as cacheable; only null keeps the bytes out of
                // the memory cache.
                cacheable = fetchRequest.cacheChoice != null;
            }
            // Saved because the executor reuses its threads; the finally block restores it so a
            // low-priority fetch leaves no slowed thread for the next task.
            int threadPriority = Process.getThreadPriority(Process.myTid());
            if (priority == FetchPriority.LOW) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            }
            try {
                byte[] data = read(uri, cacheable);
                // asDrawable is true only for fetchDecodedImage; either way the decoded object is
                // wrapped in a BitmapRef, so the Source's result is always a handle.
                source.setResult(new BitmapRef(asDrawable ? drawable(data, images) : bitmap(data)));
            } catch (Exception e) {
                source.setFailure(e);
            } finally {
                Process.setThreadPriority(threadPriority);
            }
        });
        return source;
    }

    private byte[] read(Uri uri, boolean cacheable) throws IOException {
        // The uri's string form is the cache key, so uris that print the same share one entry.
        String key = uri.toString();
        byte[] data = cacheable ? cache.get(key) : null;
        if (data != null) {
            return data;
        }
        String scheme = uri.getScheme();
        InputStream in;
        // Schemes other than http, https and file go to the content resolver; a null stream from
        // it becomes an IOException.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            in = new URL(key).openStream();
        } else if ("file".equals(scheme)) {
            in = new FileInputStream(uri.getPath());
        } else {
            Context context = ContextProvider.get(ServiceLocator.current());
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, ending the loop; a 20000-byte file takes reads of
            // 8192, 8192 and 3616.
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            data = out.toByteArray();
        }
        // Stored only after the whole stream is read, so the cache never holds partial data.
        if (cacheable) {
            cache.put(key, data);
        }
        return data;
    }

    private static Bitmap bitmap(byte[] data) throws IOException {
        // decodeByteArray returns null instead of throwing for bytes it cannot decode; that null
        // becomes an IOException with the byte count.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("Cannot decode image of " + data.length + " bytes");
        }
        return bitmap;
    }

    private static ImageDrawable drawable(byte[] data, Map images) throws Exception {
        // Animations are recognised from the bytes, not from the uri, so fetchDecodedImage of any
        // uri may yield one; the bytes are read as UTF-8 text.
        if (AnimationDecoder.isAnimation(data)) {
            AnimationAsset asset = AnimationDecoder.decode(new String(data, StandardCharsets.UTF_8));
            KeyframeAnimationDrawable animation = new KeyframeAnimationDrawable(asset, images);
            // The asset's float size is rounded to whole pixels, e.g. 100.4 by 50.5 becomes 100 by
            // 51.
            return new ImageDrawable(animation, Math.round(asset.size.width), Math.round(asset.size.height));
        }
        Bitmap bitmap = bitmap(data);
        Context context = ContextProvider.get(ServiceLocator.current());
        // The app's resources give the BitmapDrawable the display density; the reported size is
        // the bitmap's pixel size.
        return new ImageDrawable(new BitmapDrawable(context.getResources(), bitmap), bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * One fetch: its result (handed out as a new handle on each read) or failure, told to each
     * subscriber on the subscriber's executor, also to those that come after it finished; a
     * subscriber of results is told the one result, then that the fetch is complete.
     */
    static final class Source implements ImageDataSource, DownloadResult, DataResult {
        /**
         * Each entry pairs a subscriber with its executor; all fields are guarded by this Source's
         * monitor.
         */
        private final List<Object[]> subscribers = new ArrayList<>();
        private BitmapRef result;
        private Throwable failure;
        private boolean finished;
        private boolean closed;

        /**
         * A result arriving after close is closed on the spot and the Source is never marked
         * finished.
         */
        void setResult(BitmapRef value) {
            synchronized (this) {
                if (closed) {
                    value.close();
                    return;
                }
                result = value;
            }
            finish();
        }

        /**
         * Unlike setResult this does not check closed, so a failure after close still marks the
         * Source finished.
         */
        void setFailure(Throwable error) {
            synchronized (this) {
                failure = error;
            }
            finish();
        }

        /**
         * The list is copied and cleared under the lock, then notified outside it, so no executor
         * is called while the Source is locked and each waiting subscriber is told once.
         */
        private void finish() {
            List<Object[]> waiting;
            synchronized (this) {
                finished = true;
                waiting = new ArrayList<>(subscribers);
                subscribers.clear();
            }
            for (Object[] entry : waiting) {
                notify(entry[0], (Executor) entry[1]);
            }
        }

        private void notify(Object subscriber, Executor executor) {
            executor.execute(() -> deliver(subscriber));
        }

        private void deliver(Object subscriber) {
            // isSuccess is false for a failed or closed Source, so a closed Source reports failure
            // to subscribers still being told.
            boolean success = isSuccess();
            // Dispatch goes by type in this order; an object of none of the four types is ignored.
            if (subscriber instanceof BaseImageSubscriber) {
                if (success) {
                    ((BaseImageSubscriber) subscriber).onNewResult(this);
                } else {
                    ((BaseImageSubscriber) subscriber).onFailure(this);
                }
            } else if (subscriber instanceof DataSubscriberBase) {
                if (success) {
                    ((DataSubscriberBase) subscriber).onTileSuccess(this);
                } else {
                    ((DataSubscriberBase) subscriber).onTileFailure(this);
                }
            } else if (subscriber instanceof BaseSubscriber) {
                // A BaseSubscriber gets onNewResult only on success but onComplete every time, so
                // it always hears that the fetch ended.
                if (success) {
                    ((BaseSubscriber) subscriber).onNewResult(this);
                }
                ((BaseSubscriber) subscriber).onComplete(this);
            } else if (subscriber instanceof AbstractDownloadListener) {
                if (success) {
                    ((AbstractDownloadListener) subscriber).onSuccess(this);
                } else {
                    ((AbstractDownloadListener) subscriber).onFailure(this);
                }
            }
        }

        @Override
        public void subscribe(Object subscriber, Executor executor) {
            // The finished check and the add share a lock with finish's copy, so a subscriber
            // either joins the list before finish copies it or sees finished and is told here;
            // none is missed or told twice.
            synchronized (this) {
                if (!finished) {
                    subscribers.add(new Object[] {subscriber, executor});
                    return;
                }
            }
            notify(subscriber, executor);
        }

        @Override
        public synchronized Object getResult() {
            return result == null || closed ? null : result.getImageValue();
        }

        @Override
        public synchronized boolean isFinished() {
            return finished;
        }

        /** A fetch gives one result: once finished it is the last. */
        @Override
        public synchronized boolean isFinal() {
            return finished;
        }

        @Override
        public synchronized boolean isSuccess() {
            // All three conditions are needed: an unfinished or closed Source is never a success.
            return finished && failure == null && !closed;
        }

        @Override
        public synchronized String getErrorMessage() {
            // String.valueOf gives the throwable's class name, followed by its message when it has
            // one.
            return failure == null ? null : String.valueOf(failure);
        }

        /** The fetch's failure, or null. */
        public synchronized Throwable getFailure() {
            return failure;
        }

        @Override
        public boolean close() {
            synchronized (this) {
                if (closed) {
                    return false;
                }
                closed = true;
                // Cleared so subscribers are never told of a result that arrives later.
                subscribers.clear();
            }
            BitmapRef.close(result);
            return true;
        }
    }
}
