/*
 * Static helper whose equal is true for two nulls and false for null against non-null.
 */
package app.selfupdate;

import java.util.Objects;

/** Null-safe equality. */
public class ObjectUtil {
    /**
     * The constructor is protected so that ObjectUtils can extend the class.
     */
    protected ObjectUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
