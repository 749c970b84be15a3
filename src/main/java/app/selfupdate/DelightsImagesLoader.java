/*
 * Gathers the bitmaps fetched for one floating item's extra image URLs and, after the final fetch
 * callback, hands them to the launcher. A latch sized to the URL count is counted down by each
 * success or failure. The call that brings the latch to zero maps each key to its loaded bitmap,
 * scaled to the thumbnail size, and calls showItem. The loaded bitmaps are released afterwards
 * even if that throws.
 */
package app.selfupdate;

import com.facebook.common.callercontext.CallerContextable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class DelightsImagesLoader implements CallerContextable {
    private final CountDownLatch mLatch;
    /**
     * Synchronized because fetch callbacks run on the executor and may put entries concurrently;
     * entries are keyed by URL.
     */
    public final Map<String, BitmapRef> mLoadedImages = Collections.synchronizedMap(new HashMap());
    private ImageLoadBatch mBatch;
    public final Executor mExecutor;
    public final List<String> mUrls;

    public DelightsImagesLoader(Injector injector, List<String> list, ImageLoadBatch imageLoadBatch) {
        this.mExecutor = ExecutorProvider.get(injector);
        this.mUrls = list;
        this.mLatch = new CountDownLatch(list.size());
        this.mBatch = imageLoadBatch;
    }

    public static void tryFinishBatch(DelightsImagesLoader delightsImagesLoader) {
        boolean isLast;
        // The count-down and the zero check happen under one lock, so exactly one caller sees the
        // count reach zero.
        synchronized (delightsImagesLoader.mLatch) {
            delightsImagesLoader.mLatch.countDown();
            isLast = delightsImagesLoader.mLatch.getCount() == 0;
        }
        if (isLast && delightsImagesLoader.mBatch != null) {
            try {
                Map loadedImages = delightsImagesLoader.mLoadedImages;
                Map imagesByKey = new HashMap();
                for (String key : delightsImagesLoader.mBatch.mUrlsByKey.keySet()) {
                    String url = (String) delightsImagesLoader.mBatch.mUrlsByKey.get(key);
                    // Keys whose URL failed to load are left out, so showItem receives only the
                    // images that arrived.
                    if (loadedImages.containsKey(url)) {
                        BitmapRef transform = BitmapTransforms.transform((BitmapRef) loadedImages.get(url), delightsImagesLoader.mBatch.mLauncher.mThumbnailSize);
                        imagesByKey.put(key, transform.getImageValue());
                        BitmapRef.release(transform);
                    }
                }
                if (delightsImagesLoader.mBatch.mLauncher.mEventLogger != null) {
                    delightsImagesLoader.mBatch.mLauncher.mEventLogger.recordAssetCount(delightsImagesLoader.mBatch.mItem.fbid, delightsImagesLoader.mBatch.mCount);
                }
                DelightsMLEFloatingLauncher.showItem(delightsImagesLoader.mBatch.mLauncher, delightsImagesLoader.mBatch.mView, delightsImagesLoader.mBatch.mContainerItem, delightsImagesLoader.mBatch.mItem, imagesByKey);
            } finally {
                // Releases the unscaled originals; the scaled refs were already released in the
                // loop once their values were taken.
                for (BitmapRef release : delightsImagesLoader.mLoadedImages.values()) {
                    BitmapRef.release(release);
                }
                delightsImagesLoader.mLoadedImages.clear();
            }
        }
    }
}
