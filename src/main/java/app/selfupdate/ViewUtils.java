/*
 * Passes lookups and settings straight to the View. findView and findViewById do the same lookup
 * and return null when no child has the id, unlike ViewFinder.requireView, which throws.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View lookups and settings.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static View findView(View root, int id) {
        return root.findViewById(id);
    }

    public static View findViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    public static void setPaddingRelative(View view, int start, int top, int end, int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
