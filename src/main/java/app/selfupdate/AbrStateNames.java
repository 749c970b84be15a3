/*
 * Turns an AbrState value back into a log name by scanning AbrState's public fields through
 * reflection and matching on reference identity.
 */
package app.selfupdate;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * The names AbrState constants are logged under: the constant's name in lower case.
 */
public final class AbrStateNames {
    private AbrStateNames() {
    }

    /** The name of the constant that is this very value, or its number if none is. */
    public static String nameOf(Integer state) {
        // Class.getFields returns fields in no guaranteed order, so a value several names share,
        // such as boxed 1, may come back as any of them. A null state matches no field and yields
        // "null".
        for (Field field : AbrState.class.getFields()) {
            try {
                // Uses == rather than equals, so a reboxed 1001 matches no field and falls back to
                // its digits. The pattern drops table names such as A0C.
                if (Modifier.isStatic(field.getModifiers()) && field.get(null) == state && !field.getName().matches("A[0-9][0-9A-Za-z]")) {
                    return field.getName().toLowerCase(Locale.US);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return String.valueOf(state);
    }
}
