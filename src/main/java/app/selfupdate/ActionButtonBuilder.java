/*
 * Its public fields are set directly and read once by ActionButtonItem; a badge count of zero
 * shows no badge.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Builds an {@link ActionButtonItem}: its glyph, what a click does, its spoken label, its badge. */
public class ActionButtonBuilder {
    public Drawable glyphDrawable;
    public View.OnClickListener onClickAction;
    public String talkback;
    public int badgeCount;
}
