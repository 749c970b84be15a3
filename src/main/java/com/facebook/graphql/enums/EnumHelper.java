/*
 * Upper-cases the server name with the US locale, then looks it up in the fallback's enum class. A
 * null or unknown name gives back the fallback. The fixed locale keeps the result the same on
 * devices whose own locale cases letters differently, such as Turkish with its dotted i.
 */
package com.facebook.graphql.enums;

import java.util.Locale;

/** Reads GraphQL enum values from their server names. */
public final class EnumHelper {
    private EnumHelper() {
    }

    /** The constant of the fallback's enum named by the value (in any case), else the fallback. */
    public static Enum A00(String value, Enum fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            // The fallback must be non-null, because its class decides which enum is searched. For
            // example, "unrecognized" becomes "UNRECOGNIZED", and a name with no matching constant
            // makes valueOf throw, which is caught below.
            return Enum.valueOf(fallback.getDeclaringClass(), value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
