/*
 * With Locale.US, "%,d" of 1234567 gives "1,234,567" whatever the device's language. A format that
 * does not fit its arguments throws, as String.format does.
 */
package com.facebook.common.stringformat;

import java.util.Locale;

/**
 * String.format in a fixed locale, so numbers read the same on every device.
 */
public final class StringFormatUtil {

    private StringFormatUtil() {
    }

    public static String formatStrLocaleSafe(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
