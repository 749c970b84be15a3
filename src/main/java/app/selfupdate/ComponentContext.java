/*
 * A subclass of ContextHolder that only passes the Android context up to it.
 */
package app.selfupdate;

import android.content.Context;

/** The context components and their props are made in: an Android context. */
public class ComponentContext extends ContextHolder {
    public ComponentContext(Context context) {
        super(context);
    }
}
