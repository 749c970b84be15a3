/*
 * A ComponentContext built from an Android Context, with nothing added.
 */
package app.selfupdate;

import android.content.Context;

/** The component context a screen builds its surface props in. */
public final class PropsContext extends ComponentContext {
    public PropsContext(Context context) {
        super(context);
    }
}
