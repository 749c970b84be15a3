/*
 * Pairs a language file with the last-modified time of its file, found through the store, so that
 * candidates can be compared by age.
 */
package app.selfupdate;

import android.content.Context;

/**
 * A language file among others that could serve the same request, with the age of its file.
 */
public final class LanguagePackCandidate {
    public final LanguagePackFile pack;
    public final long lastModified;

    public LanguagePackCandidate(LanguagePackStore store, Context context, LanguagePackFile pack) {
        this.pack = pack;
        // Read once at construction and never refreshed. java.io.File gives 0 for a file that does
        // not exist, so a missing pack counts as the oldest.
        this.lastModified = store.getPackFile(context, pack).lastModified();
    }
}
