/*
 * Holds one preference key, confirmation/suggested_contactpoints under PrefsHolder.ROOT; it builds
 * the same confirmation/ segment as PrefKeyFactory on its own.
 */
package surfaces;

import app.selfupdate.PrefKey2;
import app.selfupdate.PrefsHolder;

/** Preferences of the bulk confirmation. */
public final class PrefsKeys {
    /** The suggested contact points not confirmed yet, as a JSON list. */
    public static final PrefKey2 SUGGESTED_CONTACTPOINTS = ((PrefKey2) PrefsHolder.ROOT).subKey("confirmation/").subKey("suggested_contactpoints");

    private PrefsKeys() {
    }
}
