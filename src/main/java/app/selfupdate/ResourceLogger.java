/*
 * Locale provider with one shared instance: get ignores the injector and always returns the same
 * object, and every getLocale call reads the current default, so a locale change shows on the next
 * call.
 */
package app.selfupdate;

import java.util.Locale;

/**
 * The locale that server requests are made in: the device's.
 */
public class ResourceLogger implements LocaleProvider {

    private static final ResourceLogger INSTANCE = new ResourceLogger();

    public static ResourceLogger get(Injector injector) {
        return INSTANCE;
    }

    /** The device's locale. */
    @Override
    public Locale getLocale() {
        return Locale.getDefault();
    }
}
