/*
 * A TextView with both standard constructors, one for code and one for XML. setTextUpdate sets the
 * update's spannable as the whole text, replacing what was there.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text view of a native text component; a text update replaces its styled text. */
public class TextLabelView extends TextView {
    public TextLabelView(Context context) {
        super(context);
    }

    public TextLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextUpdate(TextUpdate update) {
        setText(update.spannable);
    }
}
