/*
 * Builds three preference-key roots under a shared confirmation/ segment of PrefsHolder.ROOT; each
 * root is extended with a user id or a phone number.
 */
package surfaces;

import app.selfupdate.PrefKey2;
import app.selfupdate.PrefsHolder;

/** The roots of the confirmation flow's per-user preferences. */
public final class PrefKeyFactory {
    /**
     * All three roots hang from this one, so they share the confirmation/ segment;
     * LoginStateChecker extends OPT_OUT_ROOT with a phone number.
     */
    private static final PrefKey2 ROOT = ((PrefKey2) PrefsHolder.ROOT).subKey("confirmation/");
    /** The user bounced back to confirmation: key per user id. */
    public static final PrefKey2 BOUNCE_PREF_ROOT = ROOT.subKey("bounce/");
    /** The user answered the automatic confirmation prompt: key per user id. */
    public static final PrefKey2 PROMPT_PREF_ROOT = ROOT.subKey("prompt/");
    /** The phone number opted out of automatic confirmation: key per number. */
    public static final PrefKey2 OPT_OUT_ROOT = ROOT.subKey("opt_out/");

    private PrefKeyFactory() {
    }
}
