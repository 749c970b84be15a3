/*
 * Serves fetches and prefetches on one executor by passing each request through three levels: a
 * decoded-bitmap memory cache, an encoded-bytes memory cache with a file cache behind it, and the
 * source itself. decodeToCache sits on load, which sits on readSource, and each level writes into
 * origin[0] where the data came from. The bitmap cache keeps handles of its own and closes them
 * when entries leave, so callers always get separate handles to close. The request's cacheMode and
 * requestLevel decide which levels may be read, written or skipped.
 */
package app.selfupdate;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Process;
import android.util.LruCache;

import com.facebook.common.callercontext.CallerContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * The image pipeline (service 41222). A fetch reads the image's bytes from the encoded memory
 * cache, the disk cache or its source (http and https, file, content and android.resource URIs,
 * res:/ID for an app resource), as far as the request's level allows; it decodes them sized,
 * turned and transformed as the request says, keeps the bitmap in the decoded memory cache and
 * tells the fetch's subscribers on their executors. A prefetch fills one cache for later.
 */
public class ImageLoader implements ImageFetcher, UriFetcher {
    /**
     * Values written into origin[0] by the loading steps and reported by Fetch.getOrigin; a failed
     * fetch stays at UNKNOWN.
     */
    public static final int ORIGIN_UNKNOWN = 0;
    public static final int ORIGIN_NETWORK = 1;
    public static final int ORIGIN_DISK = 2;
    public static final int ORIGIN_ENCODED_MEMORY = 3;
    /**
     * Set only when the decoded bitmap is already cached; ENCODED_MEMORY means the bytes were
     * cached but decoding still ran.
     */
    public static final int ORIGIN_MEMORY = 4;
    /**
     * Set for every non-http source: file, content, android.resource and res uris.
     */
    public static final int ORIGIN_LOCAL = 5;

    private final Context context;
    private final ExecutorService executor;
    /**
     * Synchronized on itself wherever a handle is taken from or put into it, because its
     * entryRemoved closes handles.
     */
    private final LruCache<String, BitmapRef> bitmapCache;
    private final LruCache<String, byte[]> encodedCache;
    private final File diskCache;
    private final boolean memoryCacheEnabled;

    /** The memory caches take the config's size limit, and are left unused while it disables them. */
    public ImageLoader(Context context, ExecutorService executor, ExperimentConfigBase config) {
        this.context = context;
        this.executor = executor;
        this.memoryCacheEnabled = !config.isCacheDisabled();
        // One limit serves both caches: the bitmap cache gets all of it and the encoded cache a
        // quarter, e.g. 40 MB gives 10 MB. Math.max keeps each bound at least 1, since LruCache
        // rejects 0; with such a bound almost every entry is evicted as soon as it is put.
        int memoryCacheBytes = config.getMemoryCacheSizeLimit();
        this.bitmapCache = new LruCache<String, BitmapRef>(Math.max(1, memoryCacheBytes)) {
            @Override
            protected int sizeOf(String key, BitmapRef value) {
                // Weighed in bitmap bytes, e.g. a 1000 by 1000 ARGB_8888 bitmap counts 4000000.
                return ((Bitmap) value.get()).getByteCount();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapRef oldValue, BitmapRef newValue) {
                // Closes the cache's own handle whether the entry was evicted, replaced under the
                // same key or removed by evictAll.
                oldValue.close();
            }
        };
        this.encodedCache = new LruCache<String, byte[]>(Math.max(1, memoryCacheBytes / 4)) {
            @Override
            protected int sizeOf(String key, byte[] value) {
                return value.length;
            }
        };
        // Only the path is set here; load creates the directory on its first write.
        this.diskCache = new File(context.getCacheDir(), "image_cache");
    }

    public static ImageLoader create(Injector injector) {
        return new ImageLoader(ContextProvider.get(injector), (ExecutorService) ServiceLocator.lookup(-1, 34305, injector),
                new ExperimentAwareConfig(ExperimentProvider.getExperimentGate(injector), true));
    }

    /**
     * Takes an ImageRequest as it is, wraps a UriRequest's uri or a Uri in a default request, and
     * parses anything else through String.valueOf, so null becomes the uri text null.
     */
    private static ImageRequest asRequest(Object request) {
        if (request instanceof ImageRequest) {
            return (ImageRequest) request;
        }
        if (request instanceof UriRequest) {
            return ImageRequestBuilder.newBuilder(((UriRequest) request).uri).build();
        }
        return ImageRequestBuilder.newBuilder(request instanceof Uri ? (Uri) request : Uri.parse(String.valueOf(request))).build();
    }

    @Override
    public DataResult fetch(Object request, CallerContext callerContext) {
        // All three fetch methods decode; the cast holds because fetchDecodedImage always returns
        // a Fetch.
        return (Fetch) fetchDecodedImage(request, callerContext);
    }

    @Override
    public ImageDataSource fetchImage(Object request, CallerContext callerContext) {
        return fetchDecodedImage(request, callerContext);
    }

    @Override
    public ImageDataSource fetchDecodedImage(Object request, CallerContext callerContext) {
        Fetch fetch = new Fetch(asRequest(request));
        // Queued and returned before it runs; Fetch.subscribe tells a subscriber at once when the
        // fetch is already finished.
        executor.execute(fetch);
        return fetch;
    }

    /** The decoded image of the request if it is in the memory cache, as a handle to close; else null. */
    public BitmapRef getCachedImage(ImageRequest request) {
        // The lock makes get and getImageValue one step, so a put or trim on another thread cannot
        // close the cached handle in between.
        synchronized (bitmapCache) {
            // Consulted only when memory caching is enabled and the request's cacheMode is
            // CACHE_ALL.
            BitmapRef cached = usesMemoryCache(request) ? bitmapCache.get(request.decodedCacheKey()) : null;
            return cached == null ? null : cached.getImageValue();
        }
    }

    /** Empties the memory caches (the disk cache stays). */
    public void trimMemory() {
        synchronized (bitmapCache) {
            // evictAll runs entryRemoved for each entry, closing the cache's handles; the encoded
            // cache holds plain bytes, so it is cleared without the lock.
            bitmapCache.evictAll();
        }
        encodedCache.evictAll();
    }

    public PrefetchResult prefetchToBitmapCache(ImageRequest request, Object callerContext) {
        // The caller-owned handle from decodeToCache is closed at once, leaving only the cache's
        // own; the origin slot is thrown away.
        return prefetch(request, () -> BitmapRef.close(decodeToCache(request, new int[1])));
    }

    public PrefetchResult prefetchToEncodedCache(ImageRequest request, Object callerContext) {
        // load keeps the bytes in memory only when usesMemoryCache holds; otherwise this fills
        // just the disk file, or with CACHE_NONE nothing at all.
        return prefetch(request, () -> load(request, new int[1]));
    }

    public PrefetchResult prefetchToDiskCache(ImageRequest request, Object callerContext) {
        return prefetch(request, () -> {
            // A fresh request carrying only the uri, so the original's other settings are dropped;
            // with CACHE_DISK_ONLY, load skips both memory caches and still writes the file.
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilder(request.uri);
            builder.cacheMode = ImageRequest.CACHE_DISK_ONLY;
            load(builder.build(), new int[1]);
        });
    }

    /**
     * Lets the prefetch lambdas throw IOException, which Runnable does not allow.
     */
    private interface Step {
        void run() throws IOException;
    }

    private PrefetchResult prefetch(ImageRequest request, Step step) {
        SimplePrefetchResult result = new SimplePrefetchResult();
        // A null request fails at once without touching the executor.
        if (request == null) {
            result.setFailure(new IllegalArgumentException("No image to prefetch"));
            return result;
        }
        executor.execute(() -> {
            // Skips the work when the result was already finished before the task ran.
            if (result.isFinished()) {
                return;
            }
            try {
                step.run();
                result.setSuccess();
            } catch (IOException | RuntimeException e) {
                result.setFailure(e);
            }
        });
        return result;
    }

    /** The decoded image from the memory cache, or loaded, decoded and cached; the origin goes in origin[0]. */
    BitmapRef decodeToCache(ImageRequest request, int[] origin) throws IOException {
        BitmapRef cached = getCachedImage(request);
        if (cached != null) {
            origin[0] = ORIGIN_MEMORY;
            return cached;
        }
        // A level of BITMAP_MEMORY_CACHE or above accepts only the decoded cache, so a miss fails
        // here instead of loading.
        if (request.requestLevel >= ImageRequest.BITMAP_MEMORY_CACHE) {
            throw new IOException("Not in the decoded image cache: " + request.uri);
        }
        BitmapRef decoded = new BitmapRef(decode(load(request, origin), request, 1));
        if (usesMemoryCache(request)) {
            synchronized (bitmapCache) {
                // The cache keeps its own handle from getImageValue, separate from the one
                // returned to the caller.
                bitmapCache.put(request.decodedCacheKey(), decoded.getImageValue());
            }
        }
        return decoded;
    }

    private boolean usesMemoryCache(ImageRequest request) {
        // CACHE_DISK_ONLY and CACHE_NONE both skip the memory caches; only CACHE_NONE also skips
        // the disk file.
        return memoryCacheEnabled && request.cacheMode == ImageRequest.CACHE_ALL;
    }

    /** The image's bytes from the caches or its source, as far as the request allows. */
    byte[] load(ImageRequest request, int[] origin) throws IOException {
        String key = String.valueOf(request.uri);
        if (usesMemoryCache(request)) {
            byte[] bytes = encodedCache.get(key);
            if (bytes != null) {
                origin[0] = ORIGIN_ENCODED_MEMORY;
                return bytes;
            }
        }
        // The file name is the key's hashCode in hex, an underscore and the key's length, e.g. the
        // key a gives 61_1.
        File cacheFile = new File(diskCache, Integer.toHexString(key.hashCode()) + "_" + key.length());
        byte[] bytes = null;
        // An existing file is read whatever the request level; only CACHE_NONE ignores it.
        if (request.cacheMode != ImageRequest.CACHE_NONE && cacheFile.isFile()) {
            bytes = readAll(new FileInputStream(cacheFile));
            origin[0] = ORIGIN_DISK;
        } else if (request.requestLevel >= ImageRequest.DISK_CACHE) {
            throw new IOException("Not in the image caches: " + request.uri);
        } else {
            bytes = readSource(request, origin);
            if (request.cacheMode != ImageRequest.CACHE_NONE) {
                diskCache.mkdirs();
                // Writing to a unique .part file and renaming it into place keeps cacheFile from
                // ever holding a half-written image; a failed write deletes the part and rethrows.
                File part = File.createTempFile(cacheFile.getName(), ".part", diskCache);
                try (FileOutputStream out = new FileOutputStream(part)) {
                    out.write(bytes);
                } catch (IOException e) {
                    part.delete();
                    throw e;
                }
                // A failed rename only loses the cache entry: the part is deleted and the bytes
                // are still returned.
                if (!part.renameTo(cacheFile)) {
                    part.delete();
                }
            }
        }
        // Bytes from the file or the source both land in the encoded cache, so the next
        // memory-cached load skips the file.
        if (usesMemoryCache(request)) {
            encodedCache.put(key, bytes);
        }
        return bytes;
    }

    private byte[] readSource(ImageRequest request, int[] origin) throws IOException {
        Uri uri = request.uri;
        // A null uri has no scheme and ends at the unsupported-uri IOException.
        String scheme = uri == null ? null : uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            try {
                if (request.sourceTag != null) {
                    connection.setRequestProperty("X-Image-Source", request.sourceTag);
                }
                int status = connection.getResponseCode();
                // Any status other than 200 fails, other 2xx codes included.
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + status + " for " + uri);
                }
                origin[0] = ORIGIN_NETWORK;
                // readAll finishes before the finally block runs, so the body is fully read before
                // disconnect.
                return readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
        origin[0] = ORIGIN_LOCAL;
        if ("file".equals(scheme)) {
            return readAll(new FileInputStream(uri.getPath()));
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("No content at " + uri);
            }
            return readAll(in);
        }
        if ("res".equals(scheme)) {
            // The path after its leading slash is the resource id, e.g. res:/123 opens resource
            // 123; a non-numeric path throws NumberFormatException, which Fetch.run reports as a
            // failure.
            return readAll(context.getResources().openRawResource(Integer.parseInt(uri.getPath().substring(1))));
        }
        throw new IOException("Unsupported image uri: " + uri);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        // Closes the given stream on every path, so callers hand streams over without closing
        // them.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Decodes at the largest power-of-two subsampling (times extraSampling) that keeps the image
     * at least the requested size, then turns and transforms it.
     */
    static Bitmap decode(byte[] bytes, ImageRequest request, int extraSampling) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        int sample = 1;
        if (request.resizeOptions != null) {
            // Doubles the sample while halving once more still meets both target sides: for 4000
            // by 3000 and a 1000 by 700 target, 2 gives 2000 by 1500, 4 gives 1000 by 750, 8 would
            // give 500 wide, so sample stays 4.
            while (bounds.outWidth / (sample * 2) >= request.resizeOptions.width
                    && bounds.outHeight / (sample * 2) >= request.resizeOptions.height) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With extraSampling 4, as previews use, that example decodes at 16, about 250 by 187
        // pixels.
        options.inSampleSize = sample * extraSampling;
        ImageDecodeOptions decodeOptions = request.decodeOptions;
        if (decodeOptions != null && decodeOptions.bitmapConfig != null) {
            options.inPreferredConfig = decodeOptions.bitmapConfig;
        }
        if (decodeOptions != null && decodeOptions.colorSpace != null) {
            options.inPreferredColorSpace = ColorSpace.get(decodeOptions.colorSpace.colorSpace);
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode the image of " + request.uri);
        }
        int degrees = 0;
        if (request.rotationOptions != null) {
            // The EXIF orientation is read from the same bytes through a new stream; without
            // useExifOrientation the fixed degrees apply.
            degrees = request.rotationOptions.useExifOrientation
                    ? exifDegrees(new ExifInterface(new ByteArrayInputStream(bytes))
                            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL))
                    : request.rotationOptions.degrees;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The bitmap is replaced by the rotated copy; filter true smooths the rotated pixels.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Runs after rotation and before the postprocessor, so both transformations see the
        // upright bitmap.
        if (decodeOptions != null && decodeOptions.bitmapTransformation != null) {
            bitmap = decodeOptions.bitmapTransformation.apply(bitmap);
        }
        if (request.postprocessor != null) {
            bitmap = request.postprocessor.apply(bitmap);
        }
        return bitmap;
    }

    /**
     * Only the three rotation orientations map to degrees; mirrored and transposed ones give 0, so
     * their flips are not applied.
     */
    private static int exifDegrees(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * One running fetch. Its result is a handle on the decoded bitmap; getResult hands out a new
     * handle each time, which the caller closes. A progressive request first publishes a coarse
     * preview while the fetch still runs.
     */
    public final class Fetch implements ImageDataSource, DataResult, Runnable {
        public final ImageRequest request;
        /**
         * Entries stay for the Fetch's whole life, so a subscriber is told at every publish after
         * it joined.
         */
        private final List<Object[]> subscribers = new ArrayList<>();
        private BitmapRef result;
        private Throwable failure;
        private boolean finished;
        private boolean closed;
        private int origin = ORIGIN_UNKNOWN;

        Fetch(ImageRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            // Saved and restored in finally because the executor reuses its threads.
            int previousPriority = Process.getThreadPriority(Process.myTid());
            if (request.priority == RequestPriority.LOW) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            }
            try {
                int[] from = new int[1];
                // The cached handle only tests whether the decoded image is already cached and is
                // closed at once; on a hit no preview is made.
                BitmapRef cachedPreview = request.progressiveRendering ? getCachedImage(request) : null;
                BitmapRef.close(cachedPreview);
                if (request.progressiveRendering && cachedPreview == null) {
                    byte[] bytes = load(request, from);
                    // Decoded at four times the sampling and published as not final, so
                    // subscribers see a coarse image first.
                    publish(new BitmapRef(decode(bytes, request, 4)), null, false, from[0]);
                }
                // Loads the bytes again, now from the encoded cache or file the preview load
                // filled when cacheMode allows; origin reflects this second load.
                publish(decodeToCache(request, from), null, true, from[0]);
            } catch (IOException | RuntimeException e) {
                // A failure replaces and closes any preview, so subscribers end with no result and
                // an unknown origin.
                publish(null, e, true, ORIGIN_UNKNOWN);
            } finally {
                Process.setThreadPriority(previousPriority);
            }
        }

        private void publish(BitmapRef image, Throwable error, boolean last, int from) {
            List<Object[]> toTell;
            synchronized (this) {
                // After close, an arriving image is closed here and nobody is told.
                if (closed) {
                    BitmapRef.close(image);
                    return;
                }
                // The previous result, such as the preview, is closed as the new one replaces it.
                BitmapRef.close(result);
                result = image;
                failure = error;
                finished = last;
                origin = from;
                // Copied under the lock and told outside it, so no executor runs while this Fetch
                // is locked.
                toTell = new ArrayList<>(subscribers);
            }
            for (Object[] subscriber : toTell) {
                tell(subscriber[0], (Executor) subscriber[1]);
            }
        }

        private void tell(Object subscriber, Executor executor) {
            executor.execute(() -> {
                // Only BaseImageSubscriber instances are told; others are skipped.
                if (!(subscriber instanceof BaseImageSubscriber)) {
                    return;
                }
                // State is read when the task runs, not when it was queued, so a subscriber queued
                // for the preview may already see the final result or a failure.
                if (getFailureCause() != null) {
                    ((BaseImageSubscriber) subscriber).onFailure(this);
                } else {
                    ((BaseImageSubscriber) subscriber).onNewResult(this);
                }
            });
        }

        @Override
        public void subscribe(Object subscriber, Executor executor) {
            boolean tellNow;
            synchronized (this) {
                // Added even when finished, then told at once; otherwise it waits for the next
                // publish, a preview included.
                subscribers.add(new Object[] {subscriber, executor});
                tellNow = finished;
            }
            if (tellNow) {
                tell(subscriber, executor);
            }
        }

        @Override
        public synchronized Object getResult() {
            // While a progressive fetch runs, this is the preview.
            return result == null || closed ? null : result.getImageValue();
        }

        @Override
        public synchronized boolean isFinished() {
            return finished;
        }

        /** The same as isFinished: the published result is the last one. */
        @Override
        public boolean isFinal() {
            return isFinished();
        }

        public synchronized Throwable getFailureCause() {
            return failure;
        }

        /** Where the image came from: one of the ORIGIN_ constants. */
        public synchronized int getOrigin() {
            return origin;
        }

        @Override
        public synchronized boolean close() {
            if (closed) {
                return false;
            }
            // Subscribers stay listed, but publish returns before telling them once closed.
            closed = true;
            BitmapRef.close(result);
            result = null;
            return true;
        }
    }
}
