/*
 * Starts a prefetch of one URI into the bitmap, encoded or disk cache of the pipeline held by its
 * DataSourceHolder, with an integer mode choosing the cache. Each prefetch branch first reports
 * the caller context to the holder's observer, if there is one, and substitutes default options
 * when none are given.
 */
package app.selfupdate;

import android.net.Uri;

import java.util.concurrent.CancellationException;

public final class PrefetchController {
    public final DataSourceHolder producerSet;

    public PrefetchController(DataSourceHolder dataSourceHolder) {
        this.producerSet = dataSourceHolder;
    }

    public final PrefetchResult prefetch(Integer mode, Uri uri, ImageRequestOptions imageRequestOptions, Object callerContext) {
        ImageRequest request;
        // Unboxing a null mode throws NullPointerException before any branch runs.
        switch (mode.intValue()) {
            case 0:
                CallerContextObserver observer = this.producerSet.callerContextObserver;
                if (observer != null) {
                    observer.observe(callerContext, false);
                }
                if (imageRequestOptions == null) {
                    imageRequestOptions = ImageRequestOptions.DEFAULT;
                }
                // Mode 0 goes through the holder's request factory, so rounding, resize and decode
                // settings apply; a null URI gives a null request.
                return this.producerSet.getImagePipeline().prefetchToBitmapCache(this.producerSet.requestFactory.buildRequest(uri, imageRequestOptions), callerContext);
            case 1:
                CallerContextObserver observer2 = this.producerSet.callerContextObserver;
                if (observer2 != null) {
                    observer2.observe(callerContext, false);
                }
                if (imageRequestOptions == null) {
                    imageRequestOptions = ImageRequestOptions.DEFAULT;
                }
                if (uri == null) {
                    request = null;
                } else {
                    // This builds a bare request carrying only the URI and the cache mode; all
                    // other options are ignored.
                    ImageRequestBuilder builder = ImageRequestBuilder.newBuilder(uri);
                    builder.cacheMode = ((RequestOptionsImpl) imageRequestOptions).cacheMode;
                    request = builder.build();
                }
                return this.producerSet.getImagePipeline().prefetchToEncodedCache(request, callerContext);
            case 2:
                CallerContextObserver observer3 = this.producerSet.callerContextObserver;
                if (observer3 != null) {
                    observer3.observe(callerContext, false);
                }
                if (imageRequestOptions == null) {
                    imageRequestOptions = ImageRequestOptions.DEFAULT;
                }
                if (uri == null) {
                    request = null;
                } else {
                    ImageRequestBuilder builder2 = ImageRequestBuilder.newBuilder(uri);
                    builder2.cacheMode = ((RequestOptionsImpl) imageRequestOptions).cacheMode;
                    request = builder2.build();
                }
                // Mode 2 differs from mode 1 only in targeting the disk cache.
                return this.producerSet.getImagePipeline().prefetchToDiskCache(request, callerContext);
            default:
                // Any mode other than 0, 1 or 2 returns a result that has already failed with this
                // CancellationException, so nothing is fetched.
                CancellationException cancellationException = new CancellationException("Prefetching is not enabled");
                AbstractPrefetchResult result = new SimplePrefetchResult();
                result.setFailure(cancellationException);
                return result;
        }
    }
}
