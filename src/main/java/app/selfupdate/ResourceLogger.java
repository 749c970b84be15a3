package app.selfupdate;

import java.util.Locale;

/**
 * The locale that server requests are made in: the device's.
 */
public class ResourceLogger {

    private static final ResourceLogger INSTANCE = new ResourceLogger();

    public static ResourceLogger get(Injector injector) {
        return INSTANCE;
    }

    /** The device's locale, as language_COUNTRY. */
    public String getLocale() {
        return Locale.getDefault().toString();
    }
}
