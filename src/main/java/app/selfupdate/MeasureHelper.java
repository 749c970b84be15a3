/*
 * Two exact specs are used as given; otherwise the width sets the height when it may, else the
 * height sets the width, else the size is zero.
 */
package app.selfupdate;

import android.view.View;

/** Sizes a component from its measure specs and the aspect ratio (width / height) it must keep. */
public final class MeasureHelper {
    private MeasureHelper() {
    }

    public static void resolveMeasure(int widthSpec, int heightSpec, float aspectRatio, SizeMeasureOutput output) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            output.width = width;
            output.height = height;
        } else if (widthMode != View.MeasureSpec.UNSPECIFIED
                && (heightMode == View.MeasureSpec.UNSPECIFIED || width / aspectRatio <= height)) {
            // Width-led when the height is free or the derived height fits; e.g. width 300 at
            // ratio 1.5 gives height 200.
            output.width = width;
            output.height = Math.round(width / aspectRatio);
        } else if (heightMode != View.MeasureSpec.UNSPECIFIED) {
            // Height-led, e.g. height 100 at ratio 1.5 gives width 150; the width spec is not
            // consulted here.
            output.height = height;
            output.width = Math.round(height * aspectRatio);
        } else {
            // Both specs are unspecified, so there is nothing to derive a size from and the result
            // is zero by zero.
            output.width = 0;
            output.height = 0;
        }
    }
}
