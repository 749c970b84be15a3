/*
 * setAnchor must be called before show, which reads the anchor's view and the offsets; each show
 * makes a new popup sized to wrap the body text.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A tooltip shown below the view of an anchor, shifted by the given offsets. */
public class BaseTooltip {
    protected final TextView body;
    private TabAnchor anchor;
    private int offsetX;
    private int offsetY;

    public BaseTooltip(Context context) {
        this.body = new TextView(context);
    }

    public void setAnchor(TabAnchor anchor, int offsetX, int offsetY) {
        this.anchor = anchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void show() {
        // -2 is the wrap-content size, for both width and height.
        new PopupWindow(this.body, -2, -2).showAsDropDown(this.anchor.view, this.offsetX, this.offsetY);
    }
}
