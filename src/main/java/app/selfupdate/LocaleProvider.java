/*
 * Declares one method that reads the locale texts are shown in.
 */
package app.selfupdate;

import java.util.Locale;

/**
 * The locale the app's texts are shown in.
 */
public interface LocaleProvider {
    Locale getLocale();
}
