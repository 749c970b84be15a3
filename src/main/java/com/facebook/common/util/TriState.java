/*
 * valueOf(boolean) maps true to YES and false to NO, never to UNSET, and sits beside the enum's
 * built-in valueOf(String).
 */
package com.facebook.common.util;

/**
 * A yes/no answer that may also be unset.
 */
public enum TriState {
    YES,
    NO,
    UNSET;

    public static TriState valueOf(boolean value) {
        return value ? YES : NO;
    }

    /** The answer, or the given default when unset. */
    public boolean asBoolean(boolean defaultValue) {
        switch (this) {
            case YES:
                return true;
            case NO:
                return false;
            default:
                return defaultValue;
        }
    }

    /** The number this state is stored as: 1 yes, 2 no, 3 unset. */
    public int getDbValue() {
        // Derived from declaration order: NO has ordinal 1 and stores 2. Reordering the constants
        // therefore changes the stored values.
        return ordinal() + 1;
    }
}
