/*
 * An immutable holder of the Android context an action runs with.
 */
package app.selfupdate;

import android.content.Context;

/**
 * The host a topic action runs in: its Android context.
 */
public final class TopicInfo {
    public final Context context;

    public TopicInfo(Context context) {
        this.context = context;
    }
}
