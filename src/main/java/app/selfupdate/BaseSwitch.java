/*
 * showText holds the wanted state, and it is applied again on each layout request.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.Switch;

/** A switch that may show on/off text on its thumb ({@link #showText}). */
public class BaseSwitch extends Switch {
    public boolean showText;

    public BaseSwitch(Context context) {
        super(context);
        // Starts from the switch's current setting, so the first layout changes nothing.
        this.showText = getShowText();
    }

    @Override
    public void requestLayout() {
        // setShowText brings getShowText into line, so a nested request then finds them equal and
        // goes straight to super.
        if (showText != getShowText()) {
            setShowText(showText);
        }
        super.requestLayout();
    }
}
