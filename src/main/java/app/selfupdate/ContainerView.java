/*
 * The container's Android view, a FrameLayout built from a context.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.FrameLayout;

/** The native view of a plain container: its children are placed by layout. */
public class ContainerView extends FrameLayout {
    public ContainerView(Context context) {
        super(context);
    }
}
