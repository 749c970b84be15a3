/*
 * Holds only A00, which matches StringFormatUtil.formatStrLocaleSafe: both are String.format with
 * Locale.US, so "%.2f" of 0.5 gives "0.50" with a dot.
 */
package com.facebook.common.util;

import java.util.Locale;

/**
 * String formatting that does not depend on the device's locale.
 */
public final class StringLocaleUtil {
    private StringLocaleUtil() {
    }

    /** Formats with the US locale, so digits and separators are the same on every device. */
    public static String A00(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
