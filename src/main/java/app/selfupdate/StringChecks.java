/*
 * Gives null-safe string tests. isEmpty and isNullOrEmpty behave the same, and equals treats two
 * nulls as equal.
 */
package app.selfupdate;

import java.util.Objects;

/**
 * Null-safe string tests.
 */
public final class StringChecks {

    private StringChecks() {
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean equals(String a, String b) {
        return Objects.equals(a, b);
    }
}
