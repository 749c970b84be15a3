/*
 * Forwards to Guava's checkNotNull: it returns the reference, or throws NullPointerException when
 * the reference is null.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;

/**
 * Null checks of the player code (Guava's).
 */
public final class Preconditions3 {
    private Preconditions3() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
