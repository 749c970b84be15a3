/*
 * Captures the default locale's language once, when the class loads, so later locale changes are
 * not seen.
 */
package app.selfupdate;

import java.util.Locale;

/** The language map tiles are labelled in: the device's. */
public final class MapLocale {
    public static final String LANGUAGE = Locale.getDefault().getLanguage();

    private MapLocale() {
    }
}
