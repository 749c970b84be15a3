/*
 * Holds one fetch's inputs. All are fixed at construction except existingChecksum, which can be
 * set later, once the pack on the device is known; resolveInfo sends it to the server as the have
 * parameter.
 */
package app.selfupdate;

import android.content.Context;

import java.util.Locale;

/**
 * A request for the language file of a locale and strings release, in a format, with its priority
 * (1: the user waits for it), the listener of its progress and, once known, the checksum of the
 * pack already on the device.
 */
public final class LanguagePackRequest {
    /**
     * An Integer; the locale receiver passes AbrState.PREFERRED_TYPE here.
     */
    public final Integer priority;
    public final LanguagePackListener listener;
    public final Locale locale;
    public final Context context;
    public final LanguagePackFormat format;
    /**
     * May be null when LanguagePackConfig could not read the version code.
     */
    public final LanguagePackRelease setting;
    public String existingChecksum;

    public LanguagePackRequest(Integer priority, LanguagePackListener listener, Locale locale, Context context,
            LanguagePackFormat format, LanguagePackRelease setting, String existingChecksum) {
        this.priority = priority;
        this.listener = listener;
        this.locale = locale;
        this.context = context;
        this.format = format;
        this.setting = setting;
        this.existingChecksum = existingChecksum;
    }
}
