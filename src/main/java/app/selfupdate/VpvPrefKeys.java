package app.selfupdate;

/** Preference keys of the recent views caches. */
public final class VpvPrefKeys {
    public static final Object ROOT = new PrefKey2("crf/recent_vpvs/");

    private VpvPrefKeys() {
    }
}
