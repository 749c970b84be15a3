/*
 * A holder that cannot be instantiated, for ShadowBackstackEntry: an immutable record of one
 * back-stack step, giving the name of the fragment class it shows and whether it may be popped.
 */
package com.facebook.base.fragment;

/** The back stack of a screen whose steps are fragments shown one at a time. */
public final class NavigableFragmentControllerBackStackHandler {
    /** One step of the back stack; a poppable step goes back to the one before it. */
    public static final class ShadowBackstackEntry {
        public final String fragmentClass;
        public final boolean poppable;

        public ShadowBackstackEntry(String fragmentClass, boolean poppable) {
            this.fragmentClass = fragmentClass;
            this.poppable = poppable;
        }
    }

    private NavigableFragmentControllerBackStackHandler() {
    }
}
