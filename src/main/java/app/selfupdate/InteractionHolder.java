/*
 * Mutable interaction state for one photo view.
 */
package app.selfupdate;

import android.content.Context;

/**
 * A photo view's interaction state: its context (for accessibility) and the listener told of
 * touches it does not handle itself.
 */
public final class InteractionHolder {
    public final Context context;
    /**
     * Stays null until something sets it, so code that notifies it must check for null first.
     */
    public InteractionListener listener;

    public InteractionHolder(Context context) {
        this.context = context;
    }
}
