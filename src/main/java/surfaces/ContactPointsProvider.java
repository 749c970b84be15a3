/*
 * Reads the two pending values from shared preferences through keys built under confirmation/.
 * This class only reads them and never writes or clears them.
 */
package surfaces;

import app.selfupdate.Injector;
import app.selfupdate.PrefKey2;
import app.selfupdate.PrefsHolder;
import app.selfupdate.SharedPrefsProvider;

import com.facebook.growth.model.Contactpoint;
import com.facebook.growth.model.ContactpointType;
import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * A confirmation code that arrived by message before the confirmation screen opened, with the
 * phone number it was sent to, as the message receiver kept them.
 */
public final class ContactPointsProvider {
    /**
     * Both keys hang under the same confirmation/ sub key of the root and end in
     * pending_contactpoint and pending_code.
     */
    public static final PrefKey2 PENDING_CONTACTPOINT =
        ((PrefKey2) PrefsHolder.ROOT).subKey("confirmation/").subKey("pending_contactpoint");
    public static final PrefKey2 PENDING_CODE = ((PrefKey2) PrefsHolder.ROOT).subKey("confirmation/").subKey("pending_code");

    private final FbSharedPreferences prefs;

    public ContactPointsProvider(Injector injector) {
        this.prefs = SharedPrefsProvider.get(injector);
    }

    public Contactpoint getPendingContactpoint() {
        String phone = prefs.getString(PENDING_CONTACTPOINT, null);
        // A stored string is always treated as a phone number with a null third argument. When
        // nothing is stored the result is null rather than an empty contact point.
        return phone == null ? null : new Contactpoint(phone, ContactpointType.PHONE, null);
    }

    public String getPendingCode() {
        // null when no code has been stored.
        return prefs.getString(PENDING_CODE, null);
    }
}
