/*
 * Reads string resources through an Android Context that is obtained once, at construction.
 */
package app.selfupdate;

import android.content.Context;

/** The app's string resources by number (service 17553). */
public final class StringResolver {
    private final Context context;

    public StringResolver(Injector injector) {
        this.context = ContextProvider.get(injector);
    }

    public String getString(int resId) {
        return this.context.getString(resId);
    }

    public String getText(int resId) {
        // Returns a plain String through getString. Any styling a resource carries is not kept.
        return getString(resId);
    }
}
