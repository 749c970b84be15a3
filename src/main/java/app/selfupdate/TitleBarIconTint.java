/*
 * Keeps the icons it was given and colors all of them at once.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;

/** Tints the icons of a title bar. */
public final class TitleBarIconTint {
    private final Drawable[] icons;

    public TitleBarIconTint(Drawable... icons) {
        this.icons = icons;
    }

    public void setTint(int color) {
        // With no icons this does nothing; a null entry throws NullPointerException.
        for (Drawable icon : icons) {
            icon.setTint(color);
        }
    }
}
