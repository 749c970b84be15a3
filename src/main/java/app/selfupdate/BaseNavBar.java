/*
 * A LinearLayout whose constructors all chain to the three-argument one, so orientation and
 * vertical centring are set however the bar is built.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/** A horizontal bar whose controls are centred vertically. */
public class BaseNavBar extends LinearLayout {
    public BaseNavBar(Context context) {
        this(context, null);
    }

    public BaseNavBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super, so they override any orientation or gravity given in the attributes.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
