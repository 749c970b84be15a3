/*
 * Loads the glyph's drawable, tints it, and wraps it in a one-layer LayerDrawable sized in pixels.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** Gives the glyph drawables of the nav bar (service 10406), in a size and a colour. */
public class IconResolver implements IconRenderer {
    public Drawable getIcon(Context context, IconType type, IconSize size, IconColor color) {
        // mutate() gives this drawable its own state, so the tint does not reach other users of
        // the same resource.
        Drawable glyph = context.getDrawable(type.drawableRes).mutate();
        glyph.setTint(color.argb);
        LayerDrawable sized = new LayerDrawable(new Drawable[] {glyph});
        // MEDIUM at density 2.75 gives 20 × 2.75 = 55 px; LARGE at density 1.5 gives 36 px.
        int px = Math.round(size.dp * context.getResources().getDisplayMetrics().density);
        sized.setLayerSize(0, px, px);
        return sized;
    }

    @Override
    public Drawable getDrawable(Context context, IconType type, IconColor color, IconSize size) {
        return getIcon(context, type, size, color);
    }
}
