package app.selfupdate;

import com.google.common.collect.Sets;

import java.util.Set;

/** Makes the sets that listeners are kept in: safe to add to and iterate from any thread. */
public final class SetFactory {
    private SetFactory() {
    }

    public static Set create() {
        return Sets.newConcurrentHashSet();
    }
}
