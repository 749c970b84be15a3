/*
 * Turns a stall reason code into a log name by scanning AbrState's public fields for a static one
 * that holds the code.
 */
package app.selfupdate;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

/**
 * The logged reason of a stall before playback started: the name of its AbrState constant in
 * lower case (NONE is "none"); "unknown" for a value that is no constant.
 */
public final class StallReasonStore {
    private StallReasonStore() {
    }

    public static String getReason(Integer reason) {
        for (Field field : AbrState.class.getFields()) {
            try {
                if (Modifier.isStatic(field.getModifiers()) && field.get(null) == reason) {
                    // Locale.US keeps the lower-casing independent of the device locale, e.g. a
                    // Turkish one.
                    return field.getName().toLowerCase(Locale.US);
                }
            } catch (IllegalAccessException e) {
                // public constants only
            }
        }
        // Also the answer when no static field matches.
        return "unknown";
    }
}
