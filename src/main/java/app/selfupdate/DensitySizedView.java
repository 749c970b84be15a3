/*
 * Picks a bucketed icon size from the screen density when the view is constructed.
 */
package app.selfupdate;

import android.content.Context;

public final class DensitySizedView extends DensityBaseView {
    public String label;
    public final int iconSize;

    public DensitySizedView(Context context, int viewId) {
      super(context, viewId);
      // Above 320 dpi gives 320, 251 to 320 gives 250, and anything lower gives 72; e.g. 480 gives
      // 320, 280 gives 250, 160 gives 72.
      int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
      if (densityDpi > 320) {
        iconSize = 320;
      } else if (densityDpi > 250) {
        iconSize = 250;
      } else {
        iconSize = 72;
      }
    }
}
