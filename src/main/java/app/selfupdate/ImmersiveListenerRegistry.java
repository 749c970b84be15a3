/*
 * Keeps the screens that follow immersive mode changes in one shared HashSet.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

/**
 * The screens told when the app enters or leaves immersive (full screen) mode (service 8356);
 * guarded by the registry's lock.
 */
public class ImmersiveListenerRegistry {
    /**
     * A HashSet is not thread-safe, so every read and write must hold the lock; a screen added
     * twice is kept once.
     */
    public final Set<FragmentRef> listeners = new HashSet<>();
}
