/*
 * Returns a provider that asks the TelephonyManager for the line-one number each time the provider
 * is called; the context is resolved once, when the provider is made.
 */
package surfaces;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.selfupdate.ContextProvider;
import app.selfupdate.InjectProvider;
import app.selfupdate.Injector;

/** Gives the device's own phone number, to prefill with; null when the SIM does not tell it. */
public final class PrefillPhoneProviderFactory {
    private PrefillPhoneProviderFactory() {
    }

    public static InjectProvider getProvider(Injector injector) {
        Context context = ContextProvider.get(injector);
        return () -> {
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // No telephony service, or a SecurityException when the phone-number permission is
                // missing, both yield null instead of an error.
                return telephony == null ? null : telephony.getLine1Number();
            } catch (SecurityException notAllowed) {
                return null;
            }
        };
    }
}
