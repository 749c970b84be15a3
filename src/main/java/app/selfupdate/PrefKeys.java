/*
 * Static keys under PrefsHolder.ROOT, built once when the class loads. Each path is the root's
 * path followed by the given subpath.
 */
package app.selfupdate;

/** Preference keys of the minutiae, pending-story and saved-story stores. */
public final class PrefKeys {
    public static final PrefKey2 LAST_USED_TIME = PrefsHolder.ROOT.child("minutiae/last_used_time");
    public static final PrefKey2 RESTORED_FLAG = PrefsHolder.ROOT.child("pending_stories/restored");
    public static final PrefKey2 SAVE_STORIES_PREF = PrefsHolder.ROOT.child("feed/save_stories");

    private PrefKeys() {
    }
}
