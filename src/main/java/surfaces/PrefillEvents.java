/*
 * Builds trigger names by appending the state to "prefill_", so state 3 gives "prefill_3" and null
 * gives "prefill_null".
 */
package surfaces;

/** The interstitial triggers of the prefill steps. */
public final class PrefillEvents {
    private PrefillEvents() {
    }

    public static String forState(Integer state) {
        return "prefill_" + state;
    }
}
