/*
 * Built in code with no attributes and the default style; setContentView hands the layout resource
 * to the base class's inflation.
 */
package app.selfupdate;

import android.content.Context;

/** A frame made in code that inflates its own layout as its children. */
public class CustomFrameLayout extends LayoutHostBase {
    public CustomFrameLayout(Context context) {
        super(context, null, 0);
    }

    public final void setContentView(int layoutRes) {
        inflateLayout(layoutRes);
    }
}
