/*
 * A value handed to a native text view. Every field is final and set once by the constructor,
 * except attributedString, which callers assign after construction.
 */
package app.selfupdate;

import android.text.Spannable;

/**
 * New content for a native text view: the styled text (and whether it holds inline images), the
 * padding on each side (-1: unchanged), alignment and breaking, the event count of the script side
 * the update answers, and the selection to restore (-1: none).
 */
public class TextUpdate {
    public final Spannable spannable;
    public final int jsEventCounter;
    public final boolean containsImages;
    public final float paddingLeft;
    public final float paddingTop;
    public final float paddingRight;
    public final float paddingBottom;
    public final int selectionStart;
    public final int selectionEnd;
    /** The attributed string a text input's update was built from. */
    public Object attributedString;

    /**
     * Stores each value as given and keeps the same Spannable instance, so later edits to that
     * spannable show through this update.
     */
    public TextUpdate(Spannable spannable, int jsEventCounter, boolean containsImages, float paddingLeft, float paddingTop,
            float paddingRight, float paddingBottom, int textAlign, int textBreakStrategy, int justificationMode,
            int selectionStart, int selectionEnd) {
        this.spannable = spannable;
        this.jsEventCounter = jsEventCounter;
        this.containsImages = containsImages;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }
}
