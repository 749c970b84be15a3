/*
 * A plain Button subclass; the two-argument constructor is the one that layout inflation calls
 * when the button is declared in XML.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The button of a crashed React screen that loads the screen again. */
public class CrashReloadButton extends Button {
    public CrashReloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
