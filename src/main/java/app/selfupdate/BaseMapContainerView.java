/*
 * A plain FrameLayout with only the code constructor, so it is built in code rather than inflated.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.FrameLayout;

/** The root container of a React screen: its loading view or its surface, stacked. */
public class BaseMapContainerView extends FrameLayout {
    public BaseMapContainerView(Context context) {
        super(context);
    }
}
