/*
 * Six names for one PrefKey2 object built from "/", so any of them can stand for another.
 */
package app.selfupdate;

/** The root of all preference keys ("/"), under the names its users read it by. */
public final class PrefsHolder {
    public static final PrefKey2 ROOT = new PrefKey2("/");
    public static final PrefKey2 root = ROOT;
    public static final PrefKey2 rootKey = ROOT;
    public static final PrefKey2 rootConfig = ROOT;
    public static final PrefKey2 BASE_KEY = ROOT;
    public static final PrefKey2 CONFIG_SOURCE = ROOT;

    private PrefsHolder() {
    }
}
