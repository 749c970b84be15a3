/*
 * A SeekBar subclass that adds no behaviour; its one constructor passes context, attributes and
 * default style straight to SeekBar.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/** The native view of a slider. */
public class SliderView extends SeekBar {
    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
