/*
 * A plain ContextWrapper that adds nothing, so every call goes straight to the wrapped context.
 */
package app.selfupdate;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context the route engine's modules are created in: the app's context.
 */
public class TurboModuleContext extends ContextWrapper {

    public TurboModuleContext(Context context) {
        super(context);
    }
}
