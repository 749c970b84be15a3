/*
 * Immutable bundle of a context and two optional settings objects for a video input.
 */
package app.selfupdate;

import android.content.Context;

/**
 * What a video input is configured with: the context and two optional settings objects.
 */
public class InputConfig {

    public final Context context;
    public final Object first;
    public final Object second;

    public InputConfig(Context context, Object first, Object second) {
        this.context = context;
        this.first = first;
        this.second = second;
    }
}
