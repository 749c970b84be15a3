/*
 * Keeps the application context when there is one, so that holding it does not keep an activity
 * alive; otherwise it keeps the given context.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The application context handed to native code that needs one.
 */
public final class AndroidContextHolder {
    public final Context context;

    public AndroidContextHolder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
