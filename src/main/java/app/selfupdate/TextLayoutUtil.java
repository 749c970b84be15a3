/*
 * buildSpannable joins the fragments' strings and marks each fragment's range with a pixel size
 * taken from its fontSize. measureText builds the same text, lays it out with StaticLayout and
 * converts the size back to dp. Only sized fragments get a span; all other text uses the paint's
 * 14 dp default.
 */
package app.selfupdate;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * Builds and measures the text of native text components from their attributed string: a list of
 * fragments, each a string with its text attributes (fontSize in dp, the only one applied here).
 */
public final class TextLayoutUtil {
    private static final float DEFAULT_FONT_SIZE_DP = 14;

    private TextLayoutUtil() {
    }

    public static Spannable buildSpannable(Context context, ReadableMap attributedString, Object cache) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        ReadableArray fragments = attributedString.getArray("fragments");
        float density = context.getResources().getDisplayMetrics().density;
        // A missing fragments array gives empty text instead of failing.
        for (int i = 0; fragments != null && i < fragments.size(); i++) {
            ReadableMap fragment = fragments.getMap(i);
            // start is taken before appending, so the span covers exactly this fragment.
            int start = text.length();
            text.append(fragment.getString("string"));
            ReadableMap attributes = fragment.hasKey("textAttributes") ? fragment.getMap("textAttributes") : null;
            if (attributes != null && attributes.hasKey("fontSize")) {
                // dp become pixels here: fontSize 16 at density 2.5 gives AbsoluteSizeSpan(40).
                text.setSpan(new AbsoluteSizeSpan(Math.round((float) attributes.getDouble("fontSize") * density)),
                    start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    /**
     * Lays the text out in the width (in dp; a width mode of 0 means unbounded) and answers its
     * size in dp, packed as {@link MeasureOutput} does.
     */
    public static long measureText(Context context, ReadableMap attributedString, ReadableMap paragraphAttributes,
            float width, Integer widthMode, Object cache, int[] attachmentsPositions) {
        Spannable text = buildSpannable(context, attributedString, cache);
        float density = context.getResources().getDisplayMetrics().density;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Text without a fontSize span is measured at 14 dp, which is 28 px at density 2.
        paint.setTextSize(DEFAULT_FONT_SIZE_DP * density);
        // The desired width is the widest line without wrapping, rounded up to whole pixels.
        int desired = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // When a width is given, the layout gets the narrower of the desired and available pixels:
        // desired 300 px and width 100 dp at density 2 give 200 px, so the text wraps.
        int layoutWidth = widthMode == null || widthMode == 0 ? desired : Math.min(desired, (int) (width * density));
        // Math.max keeps the width from going negative, which StaticLayout rejects.
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(layoutWidth, 0)).build();
        // Pixels go back to dp: a layout 200 px wide and 96 px high at density 2 gives 100 by 48.
        return MeasureOutput.make(layout.getWidth() / density, layout.getHeight() / density);
    }
}
