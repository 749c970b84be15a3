package app.selfupdate;

/** Boolean preferences of zero rating. */
public final class ZeroBooleanParam {
    /** When set, every balance check reports no data balance. */
    public static final PrefKey2 SUPPRESS_ZERO_BALANCE =
        ((PrefKey2) PrefsHolder.ROOT).subKey("zero_rating/").subKey("suppress_zero_balance");

    private ZeroBooleanParam() {
    }
}
