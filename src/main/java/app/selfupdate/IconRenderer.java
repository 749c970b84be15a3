/*
 * A single method mapping a glyph, a colour and a size to a Drawable. IconResolver implements it,
 * taking its own arguments with size before colour.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Gives a glyph drawable in a colour and a size. */
public interface IconRenderer {
    Drawable getDrawable(Context context, IconType type, IconColor color, IconSize size);
}
