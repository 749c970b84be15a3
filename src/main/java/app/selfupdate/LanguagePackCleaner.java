/*
 * Offers checks and actions and decides nothing itself: callers use isValidPack to pick final
 * packs, then call retainBest on the one they keep and removeStale on the rest. Both actions look
 * up the pack store through the cleaner's scope on each call and act on the pack's file in the
 * given context. retainBest sets the file's modification time to the current time, which makes
 * that pack the newest when candidates are compared later.
 */
package app.selfupdate;

import android.content.Context;

/**
 * Keeps the language directory tidy (service 41473): of the packs for one locale and release the
 * best is kept (and marked the newest), the others removed.
 */
public class LanguagePackCleaner {
    public final ScopeState scopeState;

    public LanguagePackCleaner(Injector injector) {
        this.scopeState = new ScopeState(1, injector);
    }

    /** A final pack of the downloaded format. */
    public static boolean isValidPack(LanguagePackFile pack) {
        // matches() is run again, so the check does not depend on the match made in the
        // constructor. Pending, delta, patched and FBT files are never valid here.
        return pack.matcher.matches() && pack.getFormat() == LanguagePackFormat.LANGPACK
                && pack.getType() == AbrState.DEFAULT_TYPE;
    }

    public static void removeStale(LanguagePackCleaner cleaner, Context context, LanguagePackFile pack) {
        store(cleaner).getPackFile(context, pack).delete();
    }

    public static void retainBest(LanguagePackCleaner cleaner, Context context, LanguagePackFile pack) {
        // Setting the time to now gives this pack the largest lastModified of any
        // LanguagePackCandidate read afterwards.
        store(cleaner).getPackFile(context, pack).setLastModified(System.currentTimeMillis());
    }

    private static LanguagePackStore store(LanguagePackCleaner cleaner) {
        return (LanguagePackStore) ServiceLocator.get(0, 41472, cleaner.scopeState);
    }
}
