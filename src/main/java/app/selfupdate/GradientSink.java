/*
 * Receives a bitmap and stores it in the given ChalkBrush's sourceBitmap field, replacing any
 * earlier one.
 */
package app.selfupdate;

import android.graphics.Bitmap;

public final class GradientSink implements BitmapListener {
  public final ChalkBrush gradientHolder;

  public GradientSink(ChalkBrush gradientHolder) {
    this.gradientHolder = gradientHolder;
  }

  public final void setBitmap(Bitmap bitmap) {
    this.gradientHolder.sourceBitmap = bitmap;
  }
}
