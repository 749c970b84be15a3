/*
 * Links the drawables of a text's image spans to the TextView that shows the text.
 */
package app.selfupdate;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.TextView;

/** Ties the images inside a text to the view showing it, so they redraw it when they change. */
public final class InlineImageHelper {
    private InlineImageHelper() {
    }

    public static void attach(Spannable text, TextView view) {
        // Spans are scanned over the whole text, so spans added afterwards need another call.
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            Drawable drawable = span.getDrawable();
            if (drawable != null) {
                // A View is a Drawable.Callback, so when the drawable invalidates itself the view
                // redraws. A drawable keeps only one callback, so attaching it to another view
                // replaces this one.
                drawable.setCallback(view);
            }
        }
    }
}
