package app.selfupdate;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Window parameters of a floating delight: a see-through window that takes no touches, the width
 * of the screen until the image is known, then the image's size fitted into the screen's width,
 * centred or placed at the anchor point.
 */
public class WindowParamsFactory {

    public WindowManager.LayoutParams createDefaultParams(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    /** Sized to the image (an ImageDimensions), if known, for the model at the anchor. */
    public WindowManager.LayoutParams createParams(Context context, Object image, Object model, Point anchor) {
        WindowManager.LayoutParams params = createDefaultParams(context);
        if (image instanceof ImageDimensions) {
            ImageDimensions size = (ImageDimensions) image;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            float scale = Math.min(1.0f, (float) metrics.widthPixels / Math.max(1, size.getWidth()));
            params.width = Math.round(size.getWidth() * scale);
            params.height = Math.round(size.getHeight() * scale);
        }
        if (anchor != null) {
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = anchor.x;
            params.y = anchor.y;
        }
        return params;
    }
}
