/*
 * Wraps an Android context; value refers to the very same object as androidContext, and both are
 * set once in the constructor.
 */
package app.selfupdate;

import android.content.Context;

/**
 * Holds an Android context; its services are looked up with the context as the owner
 * ({@link #value}).
 */
public class ContextHolder {
    public final Context androidContext;
    public final Object value;

    public ContextHolder(Context androidContext) {
        this.androidContext = androidContext;
        this.value = androidContext;
    }
}
