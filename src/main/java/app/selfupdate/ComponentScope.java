package app.selfupdate;

import android.content.Context;

/** The scope a surface's data fetch runs in: the component context it was made for. */
public class ComponentScope extends AndroidComponentContext {
    public ComponentScope(Context context) {
        super(context);
    }

    /** A scope of the same context. */
    public ComponentScope(ComponentScope parent) {
        super(parent.androidContext);
    }
}
