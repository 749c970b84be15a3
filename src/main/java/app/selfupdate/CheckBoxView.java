/*
 * A plain platform check box, built only from a context.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.CheckBox;

/** The native view of a check box. */
public class CheckBoxView extends CheckBox {
    public CheckBoxView(Context context) {
        super(context);
    }
}
