package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A small label shown over a picker thumbnail (a video's length, say). */
public class BadgeView extends TextView {
    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
