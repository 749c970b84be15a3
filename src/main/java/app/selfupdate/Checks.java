/*
 * Static wrappers over Guava Preconditions, plus a main-thread guard that compares loopers.
 */
package app.selfupdate;

import android.os.Looper;

import com.google.common.base.Preconditions;

/**
 * Argument and state checks (Guava's) plus a check that the caller is off the main thread.
 */
public final class Checks {

    private Checks() {
    }

    /**
     * Throws NullPointerException on null and otherwise returns the reference unchanged.
     */
    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    /**
     * When the expression is false, the message becomes the IllegalArgumentException's message.
     */
    public static void checkArgument(boolean expression, String message) {
        Preconditions.checkArgument(expression, message);
    }

    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    /** Throws IllegalStateException when called on the main thread. */
    public static void assertNotMainThread() {
        // A thread without a looper has a null myLooper, which differs from the main looper, so
        // the check passes there.
        Preconditions.checkState(Looper.myLooper() != Looper.getMainLooper(), "Must not be called on the main thread");
    }
}
