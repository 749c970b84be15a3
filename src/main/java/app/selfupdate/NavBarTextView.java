/*
 * A plain TextView subclass that adds no behaviour, only the context constructor.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.TextView;

/** The title text of a nav bar. */
public class NavBarTextView extends TextView {
    public NavBarTextView(Context context) {
        super(context);
    }
}
