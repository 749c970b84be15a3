/*
 * Turns a reason into its server form by upper-casing in the US locale, so "sms" becomes "SMS"
 * whatever the device locale.
 */
package surfaces;

import java.util.Locale;

/** Values of the registration inputs. */
public final class RegistrationUtils {
    private RegistrationUtils() {
    }

    /** The reason as the server's input value: upper case, UNKNOWN when there is none. */
    public static String toInputValue(String reason) {
        return reason == null ? "UNKNOWN" : reason.toUpperCase(Locale.US);
    }
}
