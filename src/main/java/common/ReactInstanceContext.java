/*
 * A thin subclass of ReactInstanceHolder that adds getActivity, which returns the holder's current
 * activity. Callers can then read the activity without using the holder's own method names.
 */
package common;

import android.app.Activity;
import android.content.Context;

import app.selfupdate.ReactInstanceHolder;

/** A React instance's context as the bottom sheet reads it: the activity it is shown in. */
public class ReactInstanceContext extends ReactInstanceHolder {
    public ReactInstanceContext(Context base) {
        super(base);
    }

    public Activity getActivity() {
        return getCurrentActivity();
    }
}
