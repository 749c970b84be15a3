/*
 * Receives the result of the floating launcher's image data source. On failure it sends the
 * result's message to the error reporter. On success it uses the bitmap to size and place the
 * launcher's floating view in a window. The launcher's current view, model and anchor point are
 * read when the callback runs, so a reset or a new show in the meantime decides what, if anything,
 * appears.
 */
package app.selfupdate;

import android.content.Context;
import android.view.WindowManager;

public final class DelightsDownloadListener extends AbstractDownloadListener {
    public final DelightsFloatingLauncher launcher;

    public DelightsDownloadListener(DelightsFloatingLauncher delightsFloatingLauncher) {
        this.launcher = delightsFloatingLauncher;
    }

    public final void onFailure(DownloadResult downloadResult) {
        ErrorReporter errorReporter = (ErrorReporter) ServiceLocator.get(3, 17592, this.launcher.injector);
        errorReporter.report("Failed to download asset:" + downloadResult.getErrorMessage());
    }

    /**
     * The window is shown only when the launcher still has a view, the bitmap holds a key and the
     * model still has an image URI; otherwise the bitmap is only released.
     */
    public final void onSuccess(DownloadResult downloadResult) {
        if (downloadResult != null && downloadResult.isSuccess()) {
            BitmapRef bitmapRef = (BitmapRef) downloadResult.getResult();
            if (bitmapRef != null) {
                // The bitmap reference is released on both paths: in the catch before the
                // throwable is rethrown, and after the try when it completes normally.
                try {
                    DelightsFloatingLauncher delightsFloatingLauncher = this.launcher;
                    ImageRequestKey imageRequestKey = (ImageRequestKey) bitmapRef.get();
                    if (delightsFloatingLauncher.floatingView != null && imageRequestKey != null && DelightsFloatingLauncher.hasValidImageUri(delightsFloatingLauncher.model)) {
                        WindowParamsFactory windowParamsFactory = (WindowParamsFactory) ServiceLocator.get(2, 32923, delightsFloatingLauncher.injector);
                        Context context = delightsFloatingLauncher.floatingView.getContext();
                        WindowManager.LayoutParams layoutParams = windowParamsFactory.createParams(context, imageRequestKey, delightsFloatingLauncher.model, delightsFloatingLauncher.anchorPoint);
                        ViewWindowManager viewWindowManager = (ViewWindowManager) ServiceLocator.get(0, 32924, delightsFloatingLauncher.injector);
                        IconView iconView = delightsFloatingLauncher.floatingView;
                        viewWindowManager.show(iconView, layoutParams);
                    }
                } catch (Throwable e) {
                    BitmapRef.release(bitmapRef);
                    throw e;
                }
            }
            BitmapRef.release(bitmapRef);
        }
    }
}
