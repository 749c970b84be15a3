/*
 * Completes a future with the result of a resize. onSuccess copies the decoded bitmap into the
 * future and always closes the reference. onFailure passes on the fetch's own failure cause, or a
 * generic IOException, and then closes the data source.
 */
package app.selfupdate;

import android.graphics.Bitmap;

import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;

/** Hands a resize's decoded bitmap (a copy the caller owns) to the waiting future, or its failure. */
public final class ImageResizeCallback extends BaseImageSubscriber {
    private final SettableFuture future;

    public ImageResizeCallback(ImageResizer resizer, SettableFuture future) {
        // Only the future is kept; the resizer argument is not stored.
        this.future = future;
    }

    @Override
    public void onSuccess(BitmapRef result) {
        if (result == null) {
            future.setException(new IOException("No bitmap decoded"));
            return;
        }
        try {
            Bitmap bitmap = (Bitmap) result.get();
            // The copy has the same config and is immutable, and it stays valid after the
            // reference is closed in the finally block just below.
            future.set(bitmap.copy(bitmap.getConfig(), false));
        } finally {
            result.close();
        }
    }

    @Override
    public void onFailure(ImageDataSource dataSource) {
        Throwable cause = dataSource instanceof ImageLoader.Fetch ? ((ImageLoader.Fetch) dataSource).getFailureCause() : null;
        // The IOException fallback is used when the source is not an ImageLoader.Fetch or reports
        // no cause.
        future.setException(cause != null ? cause : new IOException("Resize failed for " + ImageResizer.CALLER_CONTEXT));
        dataSource.close();
    }
}
