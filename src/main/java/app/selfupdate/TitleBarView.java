package app.selfupdate;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title bar: its title, and the tint of its text and icons. */
public class TitleBarView extends LinearLayout implements TitleBarHost {
    public final TextView titleView;
    /** The tint of the bar's icons; null while it has none. */
    public TitleBarIconTint iconTint;

    public TitleBarView(Context context) {
        super(context);
        this.titleView = new TextView(context);
        addView(titleView);
    }

    public void setTintColor(int color) {
        titleView.setTextColor(color);
        if (iconTint != null) {
            iconTint.setTint(color);
        }
    }
}
